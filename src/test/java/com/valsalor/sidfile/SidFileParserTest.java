package com.valsalor.sidfile;

import com.valsalor.servlink.parameter.ServlinkParameter;
import com.valsalor.sidspecification.SidSpecificationFileParser;
import com.valsalor.xml.UnexpectedElementException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import junit.framework.TestCase;

/**
 * Tests reading the shipped SID and SID specification files, and files that are not right.
 */
public class SidFileParserTest extends TestCase {

	public SidFileParserTest(String name) {
		super(name);
	}

	private static byte[] handle(Object parameter) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		((ServlinkParameter) parameter).handle().toStream(bytes);
		return bytes.toByteArray();
	}

	/**
	 * The SID file names its spec; each spec item gets a handle with its access, type and SID address,
	 * and each bit of a bit vector becomes a parameter of its own.
	 */
	public void testShippedSidFileGivesHandles() throws Exception {
		SidFileParser parser = new SidFileParser(new File("sid/5418-1115 A.sid").getAbsoluteFile());
		assertEquals("Spc2.sid_spec", parser.getSidSpecFileName());
		HashMap parameters = new HashMap();
		// Parameters are keyed by their names in lower case, as the lookups below show, although
		// the SID file writes them in mixed case.
		parser.parseServlinkParameters(parameters, null);

		byte[] type = handle(parameters.get("_servoparams._type"));
		assertEquals(2, type[0]);
		assertEquals((byte) 0x83, type[1]);
		// Bytes 2 and 3 are read as one big-endian number; the & 0xff drops Java's sign extension,
		// so 0x01 0x33 gives 256 + 51 = 307.
		assertEquals(307, ((type[2] & 0xff) << 8) | (type[3] & 0xff));
		assertEquals(1, handle(parameters.get("_operationalstatus"))[0]);
		// A bit of a bit vector is looked up by its item name with [index].bit name appended.
		assertNotNull(parameters.get("_alarmshutdownstatus[0].positiondemandshutdown"));
	}

	/**
	 * Writes target/Bad.sid holding the given properties under the given entry name (null: the file's own).
	 */
	private static File sidFile(String entryName, String properties) throws Exception {
		File file = new File("target/Bad.sid").getAbsoluteFile();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		// With null the entry takes the file's own name, Bad.sid; an entry under any other name
		// makes the SID file invalid.
		zip.putNextEntry(new ZipEntry(entryName == null ? file.getName() : entryName));
		zip.write(properties.getBytes("ISO-8859-1"));
		zip.close();
		return file;
	}

	public void testSidFileWithoutItsEntryIsInvalid() throws Exception {
		File file = sidFile("other.sid", "");
		try {
			new SidFileParser(file);
			fail();
		} catch (InvalidSidFileException e) {
		} finally {
			file.delete();
		}
	}

	/**
	 * A SID file that lacks an address for one of its spec's items does not match the spec.
	 */
	public void testSidFileMissingAnItemDoesNotMatch() throws Exception {
		// Puts the spec beside target/Bad.sid, which names it.
		Files.copy(new File("sid/Spc2.sid_spec").toPath(), new File("target/Spc2.sid_spec").toPath(),
			StandardCopyOption.REPLACE_EXISTING);
		// In properties syntax the backslashes keep the leading # from starting a comment and keep
		// the spaces inside the key. Only _OperationalStatus gets an address, so the spec's other
		// items have none.
		File file = sidFile(null, "\\#SID\\ Specification\\ File\\ Name=Spc2.sid_spec\n_OperationalStatus=256\n");
		try {
			new SidFileParser(file).parseServlinkParameters(new HashMap(), null);
			fail();
		} catch (InvalidSidSpecFileException e) {
			assertEquals("SID and Spec file do not match", e.getMessage());
		} finally {
			file.delete();
		}
	}

	/**
	 * A spec file whose data item holds an unknown element names the file and line.
	 */
	public void testUnknownSpecElementIsReported() throws Exception {
		File spec = new File("target/Broken.sid_spec");
		FileWriter out = new FileWriter(spec);
		out.write("<?xml version=\"1.0\"?>\n<ServiceInterfaceDefinitionSpecification a=\"b\">\n"
			+ "<ServiceInterfaceDefinitionSpecificationHeader><SIDNameVariable>ApplicationId</SIDNameVariable>"
			+ "<WordSize>16</WordSize></ServiceInterfaceDefinitionSpecificationHeader>\n"
			+ "<DataItem><ProgramDefinedName>x</ProgramDefinedName>\n<Colour>red</Colour></DataItem>\n"
			+ "</ServiceInterfaceDefinitionSpecification>\n");
		// Closing flushes the writer, so the parser reads the whole text.
		out.close();
		try {
			new SidSpecificationFileParser(spec).parse();
			fail();
		} catch (UnexpectedElementException e) {
			assertEquals("File: Broken.sid_spec FileLine: 5 Expected: Data Item Tag Found: <Colour>", e.getMessage());
		}
	}
}
