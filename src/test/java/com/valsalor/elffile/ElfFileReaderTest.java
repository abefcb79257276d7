/*
 * Runs the ELF and DWARF readers over a bundled test object file and checks the sections, symbols,
 * byte order and variable addresses that they report. Each test builds its reader on the header
 * and section table that setUp reads, and each new reader gets its own ElfFileInputStream or
 * DwarfFileInputStream over the shared RandomAccessFile. The DWARF tests pass an anonymous
 * listener that records each reported name with its address in maps. The tests then compare those
 * maps with the expected addresses.
 */
package com.valsalor.elffile;

import com.valsalor.sidspecification.parameter.SidSpecificationStringParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

import junit.framework.TestCase;

/**
 * The rules the ELF/DWARF readers follow, on src/test/resources/sidfile/test.abs
 * (32-bit big-endian ELF; section offsets below are those readelf -S shows).
 */
public class ElfFileReaderTest extends TestCase {

	/**
	 * Every stream a test creates wraps this one handle, which tearDown closes after each test, so
	 * a test never sees another test's file position.
	 */
	private RandomAccessFile _file;
	private ElfFileHeader _header;
	private SectionTableHeader _sections;

	public ElfFileReaderTest(String name) {
		super(name);
	}

	protected void setUp() throws Exception {
		// The resource is found on the classpath, and the URI is turned into a File so that it can
		// be opened read-only.
		_file = new RandomAccessFile(new File(getClass().getResource("/sidfile/test.abs").toURI()), "r");
		_header = new ElfFileHeader(new ElfFileInputStream(_file));
		// The section table constructor takes the header, so the header must be read first.
		_sections = new SectionTableHeader(_header, new ElfFileInputStream(_file));
	}

	protected void tearDown() throws Exception {
		_file.close();
	}

	/**
	 * Sections are found by the name the section name string table gives them.
	 */
	public void testSectionLookup() throws Exception {
		assertEquals(3, _sections.getIndexOfSection(".rodata"));
		assertEquals(0x58, _sections.getStartAddrOfSection(".rodata"));
		assertEquals(0x1004, _sections.getVirtualAddrOfSection(".rodata"));
		// The end is the start offset plus the size: 0x11e6 + 0x49 = 0x122f.
		assertEquals(0x11e6 + 0x49, _sections.getEndAddrOfSection(".debug_abbrev"));

		assertEquals(10, _sections.getIndexOfSection(".bss"));
		// Unlike .rodata, whose start is 0x58, .bss is expected to report a start of 0.
		assertEquals(0, _sections.getStartAddrOfSection(".bss"));
	}

	/**
	 * Symbol names come from .strtab; only the symbols in .rodata are kept, with their bytes.
	 */
	public void testStringTable() throws Exception {
		SymtabSectionParser symtab = new SymtabSectionParser(_sections, new ElfFileInputStream(_file));

		// This is 4 bytes past the .rodata virtual address 0x1004 asserted in testSectionLookup.
		assertEquals(0x1008, symtab.getAddress("ApplicationId"));
		assertEquals("TEST-0001 A", SidSpecificationStringParameter.convertToString(
				(ArrayList) symtab.getInitializedValue("ApplicationId")));
		// Per the class's rule, only .rodata symbols keep their bytes, so this symbol reports no
		// initial value.
		assertTrue(!symtab.isVariableInitialized("_ServoParams"));
		assertTrue(!symtab.isApplicationIdUnderscored());
	}

	/**
	 * EI_DATA 1 reads little-endian, 2 big-endian.
	 */
	public void testByteOrder() throws Exception {
		// The value 2 selects big-endian reads.
		assertEquals(2, _header.getDataEncoding());
		assertEquals(10, _header.getNumberOfSections());

		File bytes = File.createTempFile("byteorder", ".bin");
		FileOutputStream out = new FileOutputStream(bytes);
		out.write(new byte[] {0x12, 0x34, 0x56, 0x78, 0x00, 0x02, (byte) 0xaa, (byte) 0xbb});
		out.close();
		RandomAccessFile file = new RandomAccessFile(bytes, "r");
		try {
			DwarfFileInputStream in = new DwarfFileInputStream(file);
			// The bytes 12 34 56 78, read in little-endian order, give 0x78563412.
			assertEquals(0x78563412, in.readUnsignedInteger32((byte) 1));
			// Each read advances the position, so the stream is rewound before the same four bytes
			// are read in the other order.
			in.seek(0);
			assertEquals(0x12345678, in.readUnsignedInteger32((byte) 2));
			in.seek(0);
			// Two 16-bit little-endian reads consume bytes 0–3, giving 0x3412 and then 0x7856.
			assertEquals(0x3412, in.readUnsignedInteger16((byte) 1));
			assertEquals(0x7856, in.readUnsignedInteger16((byte) 1));
			// The big-endian length 0x0002 at bytes 4–5 makes this read the two bytes 0xaa and
			// 0xbb.
			byte[] block = in.readBlock2((byte) 2);
			assertEquals(2, block.length);
			assertEquals((byte) 0xbb, block[1]);
		} finally {
			file.close();
			bytes.delete();
		}
	}

	/**
	 * Struct members get the variable's address plus their DW_OP_plus_uconst offset,
	 * named variable.member; arrays give their element count from byte and stride size.
	 */
	public void testStructMembers() throws Exception {
		AbbreviationSection abbreviations = new AbbreviationSection(_sections, new ElfFileInputStream(_file));
		abbreviations.parseAbbreviationSection();
		assertEquals(1, abbreviations.getNumberOfCompilation());

		// These maps are final so that the anonymous listener can fill them; they are keyed by the
		// reported name.
		final HashMap addresses = new HashMap();
		final HashMap dimensions = new HashMap();
		ElfFileParserListener listener = new ElfFileParserListener() {
			public void onDataItem(String name, int address, SymbolType type, Object value) {
				addresses.put(name, Integer.valueOf(address));
			}
			public void onArray(String name, int address, SymbolType type, int[] arrayDimensions, Object array) {
				addresses.put(name, Integer.valueOf(address));
				dimensions.put(name, arrayDimensions);
			}
			public void onEnumeration(String name, int address, ArrayList names, Object value) {
				addresses.put(name, Integer.valueOf(address));
			}
		};
		CompilationData compilationData = new CompilationData(_sections, abbreviations,
				new DwarfFileInputStream(_file), listener, ElfFileParser.NO_MODIFY_UNDERSCORES);
		// Index 0 is the single compilation unit counted above.
		compilationData.parseCompilation(0);

		assertEquals(Integer.valueOf(0x2000), addresses.get("_OperationalStatus"));
		// Each member's address is the variable's base plus its own offset, so the addresses of
		// members of one struct differ by their offsets.
		assertEquals(Integer.valueOf(0x2002), addresses.get("_ServoParams._Type"));
		assertEquals(Integer.valueOf(0x2004), addresses.get("_ServoParams._ProportionalGain"));
		assertEquals(Integer.valueOf(0x2008), addresses.get("_ServoParams._CommandTrimEnable"));
		assertEquals(Integer.valueOf(0x200a), addresses.get("_DriverParams._DitherCurrent"));
		assertEquals(Integer.valueOf(0x200e), addresses.get("_DriverParams._CurrentRange"));
		assertEquals(Integer.valueOf(0x1008), addresses.get("ApplicationId"));
		assertEquals(12, ((int[]) dimensions.get("ApplicationId"))[0]);
		// The count comes from the array's byte size divided by its stride.
		assertEquals(4, ((int[]) dimensions.get("_FeedbackVoltage"))[0]);

		// The SID File Builder's reading takes the leading underscore off and keeps other names.
		addresses.clear();
		// The same listener and abbreviations are reused, and only the address map was cleared.
		new CompilationData(_sections, abbreviations, new DwarfFileInputStream(_file), listener,
				ElfFileParser.REMOVE_UNDERSCORES).parseCompilation(0);
		assertEquals(Integer.valueOf(0x2000), addresses.get("OperationalStatus"));
		assertEquals(Integer.valueOf(0x1008), addresses.get("ApplicationId"));
	}

	/**
	 * On a copy whose .debug_abbrev has no zero byte after its last table and whose
	 * _OperationalStatus lies above 64K: the section ends at its end, and the whole
	 * DW_OP_addr address is read.
	 */
	public void testSectionEndAndWholeAddress() throws Exception {
		// The whole file is copied so that single bytes can be patched without touching the
		// resource.
		byte[] bytes = new byte[(int) _file.length()];
		_file.seek(0);
		_file.readFully(bytes);
		bytes[0x15bb] = 0x48;		// .debug_abbrev's size, its closing zero byte left out
		bytes[0x122e] = 0x01;
		bytes[0x118f] = 0x01;		// DW_OP_addr 0x00002000 made 0x00012000
		File copy = File.createTempFile("test", ".abs");
		FileOutputStream out = new FileOutputStream(copy);
		out.write(bytes);
		out.close();
		RandomAccessFile file = new RandomAccessFile(copy, "r");
		try {
			// A fresh header and section table are read from the copy, because the ones from setUp
			// describe the unpatched file.
			SectionTableHeader sections = new SectionTableHeader(new ElfFileHeader(new ElfFileInputStream(file)),
					new ElfFileInputStream(file));
			AbbreviationSection abbreviations = new AbbreviationSection(sections, new ElfFileInputStream(file));
			abbreviations.parseAbbreviationSection();
			assertEquals(1, abbreviations.getNumberOfCompilation());

			final HashMap addresses = new HashMap();
			new CompilationData(sections, abbreviations, new DwarfFileInputStream(file), new ElfFileParserListener() {
				public void onDataItem(String name, int address, SymbolType type, Object value) {
					addresses.put(name, Integer.valueOf(address));
				}
				public void onArray(String name, int address, SymbolType type, int[] arrayDimensions, Object array) {
				}
				public void onEnumeration(String name, int address, ArrayList names, Object value) {
				}
			}, ElfFileParser.NO_MODIFY_UNDERSCORES).parseCompilation(0);
			// An address above 0xFFFF shows that every byte of the DW_OP_addr operand was read.
			assertEquals(Integer.valueOf(0x12000), addresses.get("_OperationalStatus"));
		} finally {
			file.close();
			copy.delete();
		}
	}
}
