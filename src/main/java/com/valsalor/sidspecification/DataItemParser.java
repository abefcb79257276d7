/*
 * Turns one <DataItem> element of a .sid_spec XML stream into a SidSpecificationDataParameter,
 * reading through a shared XMLParser positioned just after the opening <DataItem> tag. The public
 * entry point runs a tag loop that hands each child element to a small reader, and each reader
 * stores what it reads in instance fields. The nested readers for DataType, LinearScaling and
 * IncludedInConfiguration consume their own closing tags. After </DataItem> the entry point checks
 * the required fields and picks the parameter subclass from which fields were set. The fields are
 * never reset, so an instance serves a single data item, and SidSpecificationFileParser creates a
 * new one for each item.
 */
package com.valsalor.sidspecification;

import com.valsalor.servlink.datatype.Enumeration;
import com.valsalor.sidspecification.parameter.SidSpecificationBitVectorParameter;
import com.valsalor.sidspecification.parameter.SidSpecificationDataParameter;
import com.valsalor.sidspecification.parameter.SidSpecificationEnumerationParameter;
import com.valsalor.sidspecification.parameter.SidSpecificationStringParameter;
import com.valsalor.xml.UnexpectedElementException;
import com.valsalor.xml.XMLParser;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The file format of a .sid_spec file is a self define XML data structure.
 */
public class DataItemParser {
	/**
	 * Shared with the caller, which goes on reading the same stream after this item.
	 */
	private final XMLParser _xmlParser;

	private String _programDefinedName;
	private String _name;
	@SuppressWarnings("unused")
	private int _address = -1;
	private String _access;
	private String _initialValue;
	private String _inputMinimum;
	private String _inputMaximum;
	private String _units;
	private String _unscaledMin;
	private String _unscaledMax;
	private String _scaledMin;
	private String _scaledMax;
	/**
	 * Non-null only after an <Enumeration> data type, even one that lists no values.
	 */
	private ArrayList _enumerations;
	private String _dataType;
	/**
	 * Stays null for a bit vector with no bit entries, so such an item becomes a plain data
	 * parameter with a BitVector type.
	 */
	private ArrayList _bits;
	private ArrayList _includedConfigurations;
	/**
	 * Set by both the bit vector and the string types from their <ExposeBaseType> element; only
	 * the exact text true gives true.
	 */
	private boolean _exposeBaseType;
	/**
	 * Stays -1 unless a <String> data type supplied a <Size>.
	 */
	private int _stringSize = -1;

	public DataItemParser(XMLParser xmlParser) {
		_xmlParser = xmlParser;
	}

	/**
	 *	Reads next <DataItem> from the XMLParser.
	 */
	private void parse() throws IOException, UnexpectedElementException {
      String tag = _xmlParser.readNextTag();
      // Child elements may appear in any order and may repeat; a repeated element overwrites the
      // earlier value.
      while (!tag.equals("</DataItem>")) {
          if (tag.equals("<ProgramDefinedName>")) {
              _programDefinedName = _xmlParser.readElementBody();
            } else if (tag.equals("<Name>")) {
                _name = _xmlParser.readElementBody();
            } else if (tag.equals("<Access>")) {
                _access = _xmlParser.readElementBody();
            } else if (tag.equals("<DataType>")) {
                parseDataType();
            } else if (tag.equals("<InitialValue>")) {
                _initialValue = _xmlParser.readElementBody();
            } else if (tag.equals("<InputMinimum>")) {
                _inputMinimum = _xmlParser.readElementBody();
            } else if (tag.equals("<InputMaximum>")) {
                _inputMaximum = _xmlParser.readElementBody();
            } else if (tag.equals("<Units>")) {
                _units = _xmlParser.readElementBody();
            } else if (tag.equals("<LinearScaling>")) {
                parseLinearScaling();
            } else if (tag.equals("<IncludedInConfiguration>")) {
                parseIncludedInConfiguration();
            } else {
                // Any unknown child tag, including a stray closing tag, aborts the whole item.
                throw new UnexpectedElementException(_xmlParser.getFileName(), _xmlParser.getCurrentFileLine(), "Data Item Tag", tag);
            }
         tag = _xmlParser.readNextTag();
        }
	}

	/**
	 * Parses a BitVector.
	 *
	 * @param size - 8, 16, or 32 - the size of the BitVector
	 */
	private void parseBitVector(int size) throws UnexpectedElementException, IOException {
		// The <ExposeBaseType> element must come first inside the bit vector element.
		_exposeBaseType = _xmlParser.readNextElement("<ExposeBaseType>").equals("true");
		switch (size) {
			case 8 :
				_dataType = SidSpecification.BIT_VECTOR_8_TYPE;
				break;
			case 16 :
				_dataType = SidSpecification.BIT_VECTOR_16_TYPE;
				break;
			case 32 :
				_dataType = SidSpecification.BIT_VECTOR_32_TYPE;
				break;
		}
		String tag = _xmlParser.readNextTag();

		// A closing tag right away means there are no bit names, which leaves _bits null.
		if (tag.equals("</BitVector" + size + ">")) {
			return;
		}

		_bits = new ArrayList();
		int i = 0;
		while (!tag.equals("</BitVector" + size + ">")) {
			// Counts bit entries; with size 8, the ninth entry finds i equal to 8 and fails.
			if (i == size) {
				throw new UnexpectedElementException("Bit vector is larger than the size specified");
			}
			// Only the body of each bit entry is kept, in document order; the entry's own tag name
			// is not checked.
			_bits.add(_xmlParser.readElementBody());

			tag = _xmlParser.readNextTag();
			i += 1;
		}
	}

	private void parseDataType() throws UnexpectedElementException, IOException {
		String tag = _xmlParser.readNextTag();

		// For numeric types the element body is taken unchanged as the type name.
		if (tag.equals("<Integer>") || tag.equals("<Real>")) {
			_dataType = _xmlParser.readElementBody();
		} else if (tag.equals("<Enumeration>")) {
			parseEnumeration();
		} else if (tag.equals("<String>")) {
			parseString();
		} else if (tag.equals("<BitVector8>")) {
			parseBitVector(8);
		} else if (tag.equals("<BitVector16>")) {
			parseBitVector(16);
		} else if (tag.equals("<BitVector32>")) {
			parseBitVector(32);
		} else {
			throw new UnexpectedElementException("Undefined element in file " + _xmlParser.getFileName()
						+ " on line: " + _xmlParser.getCurrentFileLine() + ".");
		}

		// Every data type reader stops just before </DataType>, which must follow directly.
		tag = _xmlParser.readNextTag();
		if (!tag.equals("</DataType>")) {
			throw new UnexpectedElementException(_xmlParser.getFileName(), _xmlParser.getCurrentFileLine(), "/DataType", tag);
		}
	}

	private void parseEnumeration() throws UnexpectedElementException, IOException {
		// Enumerations are always typed as 16-bit signed values.
		_dataType = SidSpecification.SIGNED_INT_16_TYPE;
		String tag = _xmlParser.readNextTag();
		_enumerations = new ArrayList();

		while (!tag.equals("</Enumeration>")) {
			// Each entry is a name element followed by a <Value> whose body must be a decimal
			// integer; a non-numeric value throws NumberFormatException.
			String name = _xmlParser.readElementBody();
			int value = Integer.parseInt(_xmlParser.readNextElement("<Value>"));

			_enumerations.add(new Enumeration(value, name));
			tag = _xmlParser.readNextTag();
		}
	}

	private void parseIncludedInConfiguration() throws UnexpectedElementException, IOException {
		String tag = _xmlParser.readNextTag();
		_includedConfigurations = new ArrayList();

		while (!tag.equals("</IncludedInConfiguration>")) {
			_includedConfigurations.add(_xmlParser.readElementBody());
			tag = _xmlParser.readNextTag();
		}
	}

	private void parseLinearScaling() throws UnexpectedElementException, IOException {
		// The four bounds must appear in exactly this order and are kept as text.
		_unscaledMin = _xmlParser.readNextElement("<UnscaledMin>");
		_unscaledMax = _xmlParser.readNextElement("<UnscaledMax>");
		_scaledMin = _xmlParser.readNextElement("<ScaledMin>");
		_scaledMax = _xmlParser.readNextElement("<ScaledMax>");

		//Read next token </LinearScaling>
		String tag = _xmlParser.readNextTag();
		if (!tag.equals("</LinearScaling>")) {
			throw new UnexpectedElementException(_xmlParser.getFileName(), _xmlParser.getCurrentFileLine(), "/LinearScaling", tag);
		}
	}

	/**
	 * Returns the <code>SidSpecificationParameter</code> representation of the next
	 * <CODE>&lt;DataItem&gt;</CODE> XMLParserObject.
	 */
	public SidSpecificationDataParameter parseSidSpecificationDataParameter() throws IOException, UnexpectedElementException {
		parse();
		// ProgramDefinedName, Name, DataType and Access are required; the other fields may be
		// null.
		if (_programDefinedName == null || _name == null || _dataType == null || _access == null) {
			throw new UnexpectedElementException("File: " + _xmlParser.getFileName() + " FileLine: " + _xmlParser.getCurrentFileLine() + " DataItem is not valid.");
		}

		// Selection order matters: bits first, then enumerations, then the String type, and
		// otherwise a plain data parameter.
		if (_bits != null) {
			return new SidSpecificationBitVectorParameter(_programDefinedName, _name, _access, _dataType, _bits,
				_initialValue, _inputMinimum, _inputMaximum, _units, _unscaledMin, _unscaledMax, _scaledMin, _scaledMax, _includedConfigurations, _exposeBaseType);
		} else if (_enumerations != null) {
			return new SidSpecificationEnumerationParameter(_programDefinedName, _name, _access, _enumerations,
				_initialValue, _inputMinimum, _inputMaximum, _units, _unscaledMin, _unscaledMax, _scaledMin, _scaledMax, _includedConfigurations);
		} else if (_dataType.equals(SidSpecification.STRING_TYPE)) {
			return new SidSpecificationStringParameter(_programDefinedName, _name, _access, _dataType,
				_initialValue, _inputMinimum, _inputMaximum, _units, _unscaledMin, _unscaledMax, _scaledMin, _scaledMax, _includedConfigurations, _stringSize, _exposeBaseType);
		}

		return new SidSpecificationDataParameter(_programDefinedName, _name, _access, _dataType,
			_initialValue, _inputMinimum, _inputMaximum, _units, _unscaledMin, _unscaledMax, _scaledMin, _scaledMax, _includedConfigurations);
	}

	private void parseString() throws IOException, UnexpectedElementException {
		_dataType = SidSpecification.STRING_TYPE;
		_exposeBaseType = _xmlParser.readNextElement("<ExposeBaseType>").equals("true");
		// Size must be a decimal integer; the string parameter receives it along with the expose
		// flag.
		_stringSize = Integer.parseInt(_xmlParser.readNextElement("<Size>"));

		String tag = _xmlParser.readNextTag();
		if (!tag.equals("</String>")) {
			throw new UnexpectedElementException(_xmlParser.getFileName(), _xmlParser.getCurrentFileLine(), "/DataType", tag);
		}
	}
}
