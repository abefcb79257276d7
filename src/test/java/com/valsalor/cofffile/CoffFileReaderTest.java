/*
 * Checks the COFF reader against the bundled TI object file. String table, byte order and header
 * counts are read straight through the low-level readers. Section lookup and struct member
 * addresses go through a full parse, whose listener files each reported symbol's address, value
 * and type into three maps keyed by name. setUp resolves the file's path before each test, and
 * parse runs one pass in the chosen underscore mode.
 */
package com.valsalor.cofffile;

import com.valsalor.sidspecification.parameter.SidSpecificationStringParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

import junit.framework.TestCase;

/**
 * The rules the COFF reader follows, on src/test/resources/sidfile/test.out
 * (TI COFF2, written by make-test-out.py there).
 */
public class CoffFileReaderTest extends TestCase {

	/**
	 * A file path on disk, resolved from the classpath in setUp, because RandomAccessFile and
	 * CoffFileParser open the file by name.
	 */
	private String _fileName;
	/**
	 * Per-name results of the last parse; record uses put, so a name reported twice keeps only its
	 * last address, value and type.
	 */
	private final HashMap _addresses = new HashMap();
	private final HashMap _values = new HashMap();
	private final HashMap _types = new HashMap();

	/**
	 * All three callbacks go through record. Enumerations are filed under their type name with a
	 * null type.
	 */
	private final CoffFileParserListener _listener = new CoffFileParserListener() {
		public void onArray(String name, int value, SymbolType type, int[] dimensions, Object initialValue) {
			// For arrays the int argument is the address, so it is stored like a data item's.
			record(name, value, type, initialValue);
		}
		public void onDataItem(String name, int address, SymbolType type, Object value) {
			record(name, address, type, value);
		}
		public void onEnumeration(String typeName, int baseAddress, Object baseValue, ArrayList members) {
			record(typeName, baseAddress, null, baseValue);
		}
	};

	public CoffFileReaderTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		_fileName = new File(getClass().getResource("/sidfile/test.out").toURI()).getPath();
	}

	private void record(String name, int address, SymbolType type, Object value) {
		_addresses.put(name, Integer.valueOf(address));
		_values.put(name, value);
		_types.put(name, type);
	}

	/**
	 * The parser is returned after close so a test can still ask for state gathered during the
	 * pass, such as isApplicationIdUnderscored.
	 */
	private CoffFileParser parse(int modifyUnderscores) throws IOException {
		CoffFileParser parser = new CoffFileParser(_fileName, _listener, modifyUnderscores);
		parser.parse();
		parser.close();
		return parser;
	}

	/**
	 * String table offsets count from the start of the table, its 4-byte length included.
	 */
	public void testStringTable() throws Exception {
		RandomAccessFile file = new RandomAccessFile(_fileName, "r");
		try {
			CoffFileHeader header = new CoffFileHeader(new CoffFileInputStream(file));
			StringTable strings = new StringTable(file, header.stringTableOffset());
			// Offsets include the 4-byte length field, so the first string sits at 4. The next one
			// is at 4 + 11 + 1 = 16; the + 1 skips the first string's terminating byte.
			assertEquals("ServoParams", strings.stringAt(4));
			assertEquals("__ProportionalGain", strings.stringAt(4 + "ServoParams".length() + 1));
			try {
				// Offset 2 falls inside the length field and must raise IOException.
				strings.stringAt(2);
				fail("offset inside the length field");
			} catch (IOException expected) {
			}
		} finally {
			file.close();
		}
	}

	/**
	 * COFF files are read little-endian.
	 */
	public void testByteOrder() throws Exception {
		File bytes = File.createTempFile("byteorder", ".bin");
		FileOutputStream out = new FileOutputStream(bytes);
		// Read little-endian, these bytes give 0x78563412 as a 32-bit value, and their first two
		// give 0x3412 as a 16-bit value.
		out.write(new byte[] {0x12, 0x34, 0x56, 0x78});
		out.close();
		RandomAccessFile file = new RandomAccessFile(bytes, "r");
		try {
			CoffFileInputStream in = new CoffFileInputStream(file);
			assertEquals(0x78563412, in.readInteger32());
			// Rewinds, so the 16-bit read starts again at the first byte.
			in.seek(0);
			assertEquals(0x3412, in.readUnsignedInteger16());
		} finally {
			file.close();
			bytes.delete();
		}

		file = new RandomAccessFile(_fileName, "r");
		try {
			CoffFileHeader header = new CoffFileHeader(new CoffFileInputStream(file));
			assertEquals(3, header.sectionHeaderCount());
			assertEquals(24, header.symbolTableEntryCount());
		} finally {
			file.close();
		}
	}

	/**
	 * A symbol's initial value is read from the section its section number names, at its word
	 * address; a symbol in a section without data (.ebss) has none.
	 */
	public void testSectionLookup() throws Exception {
		CoffFileParser parser = parse(CoffFileParser.NO_MODIFY_UNDERSCORES);
		// NO_MODIFY_UNDERSCORES keeps the names as stored, so the parser sees ApplicationId with
		// its leading underscore.
		assertTrue(parser.isApplicationIdUnderscored());

		assertEquals(Integer.valueOf(0x9000), _addresses.get("_ApplicationId"));
		// The initial value arrives as an ArrayList, which the string parameter helper turns back
		// into text.
		assertEquals("TEST-0002 B", SidSpecificationStringParameter.convertToString((ArrayList) _values.get("_ApplicationId")));
		assertTrue(_addresses.containsKey("__OperationalStatus"));
		// A .ebss symbol still gets an address, but no value.
		assertNull(_values.get("__OperationalStatus"));
	}

	/**
	 * Members get the instance's address plus their offset in bits over 16 bits per word,
	 * named instance.member; array elements are two words apart for floats.
	 */
	public void testStructMembers() throws Exception {
		// In this mode the names below carry a single leading underscore.
		parse(CoffFileParser.REMOVE_UNDERSCORES);

		// Consecutive members lie two words apart: a 32-bit step in bit offset is 32 / 16 = 2
		// words.
		assertEquals(Integer.valueOf(0x8002), _addresses.get("_ServoParams._Type"));
		assertEquals(Integer.valueOf(0x8004), _addresses.get("_ServoParams._ProportionalGain"));
		assertEquals(Integer.valueOf(0x8006), _addresses.get("_ServoParams._CommandTrimEnable"));
		assertEquals(Integer.valueOf(0x8008), _addresses.get("_DriverParams._DitherCurrent"));
		assertEquals(Integer.valueOf(0x800a), _addresses.get("_DriverParams._CurrentRange"));

		SymbolType floatType = (SymbolType) _types.get("_FeedbackVoltage");
		// Element 2 of a 4-element float array at 0x800c lies at 0x800c + 2 * 2 = 0x8010, since
		// each float takes two words.
		assertEquals(0x8010, floatType.calculateArrayAddress(0x800c, new int[] {2}, new int[] {4}));
	}
}
