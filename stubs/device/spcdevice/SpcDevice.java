/*
 * A stand-in for the SPC servo position controller (the device the service tool talks Servlink to),
 * NOT part of the tool. It is a separate plain program (and a class tests can start in-process) that
 * lets the tool's code run without a device: a memory of values at the SID file's addresses,
 * answering the Servlink requests the tool sends, as the tool's own code expects them.
 *
 * Start: java -cp <tool classes>:<test classes>:<jSerialComm> spcdevice.SpcDevice
 *            <serial device path> <application id> <product id> <SID file>
 * e.g.   spcdevice.SpcDevice /tmp/spc-dev "5418-1115 A" "5418-1115" "sid/5418-1115 A.sid"
 * with the serial device one end of a pseudo-terminal pair (socat) whose other end the tool opens.
 *
 * The wire format and the reply bodies are those of the tool's servlink packages; the packet
 * parsing and building reuse the tool's InPacketParser and OutPacket, the values the tool's data types.
 * Programming requests are accepted and reported on stdout (begin/write/end lines).
 */
package spcdevice;

import com.valsalor.servlink.datatype.BooleanDataType;
import com.valsalor.servlink.datatype.CharacterDataType;
import com.valsalor.servlink.datatype.DataType;
import com.valsalor.servlink.datatype.DataTypeBuilder;
import com.valsalor.servlink.datatype.EnumeratedDataType;
import com.valsalor.servlink.datatype.Fixed8x8DataType;
import com.valsalor.servlink.datatype.SignedShortDataType;
import com.valsalor.servlink.datatype.StringDataType;
import com.valsalor.servlink.datatype.UnsignedShortDataType;
import com.valsalor.servlink.packet.InPacketParser;
import com.valsalor.servlink.packet.OutPacket;
import com.valsalor.servlink.packet.PacketParserListener;
import com.valsalor.servlink.parameter.ServlinkParameter;
import com.valsalor.sidfile.SidFileParser;
import com.valsalor.sidspecification.SidSpecificationFileParser;
import com.valsalor.sidspecification.parameter.SidSpecificationDataParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.text.NumberFormat;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;

public class SpcDevice implements PacketParserListener
{
	/** Requests the tool may keep outstanding (1..8: the tool numbers them modulo twice this, in 4 bits). */
	private static final int CAPACITY = 8;
	/** The largest request packet this device takes, told in the connect reply. */
	private static final int MAXIMUM_REQUEST_SIZE = 2046;
	/** What GetControlIdentifier answers; the tool drops the connection if it changes. */
	private static final String CONTROL_ID = "SPC stand-in";

	private static final int OK = 0;
	private static final int UNRECOGNIZED_HANDLE = 1;
	private static final int TABLE_NOT_DEFINED = 1;
	private static final int UNRECOGNIZED_VALUE_HANDLE = 2;
	private static final int UNSUPPORTED_FUNCTION = 0xFF;

	private final String _portName;
	private final String _applicationId;
	private final String _productId;

	/** address -> value bytes as they go over the wire */
	private final Map<Integer, byte[]> _memory = new HashMap<Integer, byte[]>();
	/** address -> builder of the value's data type (the tool's own, from the spec) */
	private final Map<Integer, DataTypeBuilder> _builders = new HashMap<Integer, DataTypeBuilder>();
	/** program defined name (lower case, as the tool keys it) -> address */
	private final Map<String, Integer> _addresses = new HashMap<String, Integer>();
	/** address -> program defined name (lower case) */
	private final Map<Integer, String> _names = new HashMap<Integer, String>();
	/** table handle -> addresses of the values added, in order, duplicates too */
	private final Map<Integer, List<Integer>> _tables = new HashMap<Integer, List<Integer>>();
	private int _tableCount = 0;

	/** The last CAPACITY requests by sequence number, to answer a repeat without acting twice. */
	private final LinkedList<Integer> _recentSequences = new LinkedList<Integer>();
	private final Map<Integer, byte[][]> _recentExchanges = new HashMap<Integer, byte[][]>();

	/** The calibration status each field calibration request moves to (CalibrationStatus.isValidStatus). */
	private static final short[] CALIBRATION_STATUS = { 0, 1, 2, 3, 5, 4, 0 };
	private static final int SAVE_CALIBRATION = 4;
	private static final int CLEAR_CALIBRATION = 6;
	private static final short CALIBRATION_COMPLETE = 5;
	/** Whether a field calibration is saved: NO_REQUEST returns to it. */
	private boolean _calibrated;

	/** The begin/write/end lines of what was programmed, as printed. */
	private final List<String> _programLog = new ArrayList<String>();

	private SerialPort _port;
	private OutputStream _output;
	private InPacketParser _parser;

	/**
	 * Loads the memory from the SID file and the spec file it names (in the SID file's folder).
	 */
	public SpcDevice(String portName, String applicationId, String productId, String sidFileName)
	throws Exception
	{
		_portName = portName;
		_applicationId = applicationId;
		_productId = productId;
		File sidFile = new File(sidFileName).getAbsoluteFile();
		SidFileParser sidParser = new SidFileParser(sidFile);
		HashMap parameters = new HashMap();
		sidParser.parseServlinkParameters(parameters, null);
		HashMap spec = new SidSpecificationFileParser(
			new File(sidFile.getParentFile(), sidParser.getSidSpecFileName())).parse();
		for (Iterator i = spec.values().iterator(); i.hasNext();) {
			SidSpecificationDataParameter item = (SidSpecificationDataParameter)i.next();
			// The names this item gives the tool (a bit vector gives one per bit), all at one address.
			HashMap own = new HashMap();
			item.createServlinkParameters(own, null, 0);
			ServlinkParameter parameter = (ServlinkParameter)parameters.get(own.keySet().iterator().next());
			ByteArrayOutputStream handle = new ByteArrayOutputStream();
			parameter.handle().toStream(handle);
			byte[] h = handle.toByteArray();
			int address = ((h[2] & 0xFF) << 8) | (h[3] & 0xFF);
			String name = item.getProgramDefinedName().toLowerCase();
			_addresses.put(name, Integer.valueOf(address));
			_names.put(Integer.valueOf(address), name);
			_builders.put(Integer.valueOf(address), parameter.builder());
			_memory.put(Integer.valueOf(address), initialValue(item, h[1] & 0xFF, parameter.builder()));
		}
		_calibrated = value("_CalibrationStatus").equals(new SignedShortDataType(CALIBRATION_COMPLETE));
	}

	/**
	 * The spec's InitialValue encoded by type, or zero (an enumeration's first value) if it has none.
	 */
	private static byte[] initialValue(SidSpecificationDataParameter item, int type, DataTypeBuilder builder)
	throws IOException
	{
		DataType value = null;
		if (item.getInitialValue() != null) {
			try {
				value = builder.execute(item.getInitialValue(), NumberFormat.getInstance(Locale.US));
			} catch (Exception e) {
				System.out.println("InitialValue \"" + item.getInitialValue() + "\" of "
					+ item.getProgramDefinedName() + " not usable (" + e.getMessage() + "), starting from 0");
			}
		}
		if (value == null) {
			int size = (type == BooleanDataType.SL_BOOLEAN || type == CharacterDataType.SL_CHARACTER) ? 1
				: (type == SignedShortDataType.SL_SIGNED_SHORT || type == Fixed8x8DataType.SL_FIXED_8x8
					|| type == UnsignedShortDataType.SL_UNSIGNED_SHORT) ? 2 : 4;
			value = builder.execute(new ByteArrayInputStream(type == StringDataType.SL_STRING ? new byte[1] : new byte[size]));
			if (value instanceof EnumeratedDataType && ((EnumeratedDataType)value).getStrings().length > 0) {
				try {
					value = builder.execute((String)((EnumeratedDataType)value).getStrings()[0], null);
				} catch (java.text.ParseException e) {
					throw new RuntimeException(e.getMessage());
				}
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		value.toStream(bytes);
		return bytes.toByteArray();
	}

	/**
	 * Opens the serial device and starts answering.
	 */
	public synchronized void start()
	throws Exception
	{
		_port = (SerialPort)CommPortIdentifier.getPortIdentifier(_portName).open("SpcDevice", 0);
		_output = _port.getOutputStream();
		_parser = new InPacketParser(_port.getInputStream(), this);
	}

	/**
	 * Stops answering and closes the serial device.
	 */
	public void stop()
	throws InterruptedException
	{
		_parser.stop();
		_port.close();
	}

	/**
	 * @return the value in memory of the given program defined name, decoded by its type.
	 */
	public synchronized DataType value(String name)
	throws IOException
	{
		Integer address = _addresses.get(name.toLowerCase());
		return _builders.get(address).execute(new ByteArrayInputStream(_memory.get(address)));
	}

	/**
	 * Puts a value into memory at the given program defined name, as the device itself would.
	 */
	public synchronized void setValue(String name, DataType value)
	throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		value.toStream(bytes);
		_memory.put(_addresses.get(name.toLowerCase()), bytes.toByteArray());
	}

	/**
	 * @return the begin/write/end lines of what was written to program memory, as printed.
	 */
	public synchronized List<String> programLog()
	{
		return new ArrayList<String>(_programLog);
	}

	// Packets from the tool (called on the parser's reader thread)

	public synchronized void acceptConnect(byte[] serviceData)
	{
		// A new connection numbers its requests from the start again.
		_recentSequences.clear();
		_recentExchanges.clear();
		send(OutPacket.createConnectReply(CAPACITY, MAXIMUM_REQUEST_SIZE));
	}

	public synchronized void acceptReply(int sequenceNumber, byte[] request)
	{
		Integer sequence = Integer.valueOf(sequenceNumber);
		byte[][] last = _recentExchanges.get(sequence);
		if (last != null && Arrays.equals(last[0], request)) {
			// A resend of a request already answered: the same reply, nothing done again.
			send(OutPacket.createRequest(sequenceNumber, last[1]));
			return;
		}
		byte[] reply;
		try {
			reply = answer(request);
		} catch (IOException e) {
			System.out.println("Request too short: " + hex(request));
			return;
		}
		_recentSequences.remove(sequence);
		_recentSequences.addLast(sequence);
		if (_recentSequences.size() > CAPACITY) {
			_recentExchanges.remove(_recentSequences.removeFirst());
		}
		_recentExchanges.put(sequence, new byte[][] { request, reply });
		send(OutPacket.createRequest(sequenceNumber, reply));
	}

	public void acceptCorrupt(int sequenceNumber, byte[] serviceData)
	{
		// The tool resends after its timeout.
	}

	public void acceptFramingError()
	{
	}

	public void acceptGoBackN(int sequenceNumber, byte[] serviceData)
	{
	}

	public void acceptSelectiveRepeat(int sequenceNumber, byte[] serviceData)
	{
	}

	private void send(OutPacket packet)
	{
		try {
			packet.writeTo(_output);
		} catch (IOException e) {
			System.out.println("Cannot send: " + e.getMessage());
		}
	}

	// Requests: function byte + body -> result byte + body

	private byte[] answer(byte[] request)
	throws IOException
	{
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(request));
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		switch (in.readUnsignedByte()) {
		case 0x52: // GetControlIdentifier
			reply.write(OK);
			new StringDataType(CONTROL_ID).toStream(reply);
			break;
		case 0x54: // GetApplicationIdentifier
			reply.write(OK);
			new StringDataType(_applicationId).toStream(reply);
			break;
		case 0x57: // GetProductIdentifier
			reply.write(OK);
			new StringDataType(_productId).toStream(reply);
			break;
		case 0x23: { // ReadValue: handle
			byte[] value = _memory.get(address(in));
			if (value == null) {
				reply.write(UNRECOGNIZED_HANDLE);
			} else {
				reply.write(OK);
				reply.write(value);
			}
			break;
		}
		case 0x25: { // WriteValue: handle, type id, value
			Integer address = address(in);
			in.readUnsignedByte();
			byte[] value = new byte[in.available()];
			in.readFully(value);
			if (!_memory.containsKey(address)) {
				reply.write(UNRECOGNIZED_HANDLE);
			} else {
				write(address, value);
				reply.write(OK);
			}
			break;
		}
		case 0x30: { // CreateTable: u16 size
			in.readUnsignedShort();
			int table = ++_tableCount;
			_tables.put(Integer.valueOf(table), new ArrayList<Integer>());
			reply.write(OK);
			reply.write(new byte[] { 0, 0, (byte)(table >>> 8), (byte)table });
			break;
		}
		case 0x32: { // AddTableValue: table handle, parameter handle
			List<Integer> table = _tables.get(Integer.valueOf(in.readInt()));
			Integer address = address(in);
			if (table == null) {
				reply.write(TABLE_NOT_DEFINED);
			} else if (!_memory.containsKey(address)) {
				reply.write(UNRECOGNIZED_VALUE_HANDLE);
			} else {
				table.add(address);
				reply.write(OK);
			}
			break;
		}
		case 0x33: { // GetTable: table handle
			List<Integer> table = _tables.get(Integer.valueOf(in.readInt()));
			if (table == null) {
				reply.write(TABLE_NOT_DEFINED);
			} else {
				reply.write(OK);
				for (Iterator<Integer> i = table.iterator(); i.hasNext();) {
					reply.write(_memory.get(i.next()));
				}
			}
			break;
		}
		case 0x44: // BeginProgramming: u32 start, u32 end
			program(String.format("begin 0x%08X 0x%08X", in.readInt(), in.readInt()));
			reply.write(OK);
			break;
		case 0x47: { // WriteToProgramMemory: u32 address, u16 length, bytes
			int address = in.readInt();
			byte[] data = new byte[in.readUnsignedShort()];
			in.readFully(data);
			program(String.format("write 0x%08X %d bytes: %s", address, data.length, hex(data)));
			reply.write(OK);
			break;
		}
		case 0x45: // EndProgramming
			program("end");
			reply.write(OK);
			break;
		default:
			reply.write(UNSUPPORTED_FUNCTION);
		}
		return reply.toByteArray();
	}

	/**
	 * Reads a value handle [access, type, address high, address low]; the value is found by its address.
	 */
	private static Integer address(DataInputStream in)
	throws IOException
	{
		in.readUnsignedShort();
		return Integer.valueOf(in.readUnsignedShort());
	}

	/**
	 * The write path: stores the value, then lets the device react to it.
	 */
	private void write(Integer address, byte[] value)
	throws IOException
	{
		_memory.put(address, value);
		written(_names.get(address));
	}

	/**
	 * What the device does after a value was written, as the tool's code waits for it
	 * (snowman/application/OperationalMode, application/SaveToEE, snowman/gui/Saved*Controller,
	 * snowman/calibration/CalibrationStatus).
	 */
	private void written(String name)
	throws IOException
	{
		if (name.equals("_operatingmoderequest")) {
			setValue("_OperationalStatus", value(name));
		} else if (name.equals("_saveconfiguration")) {
			setValue(name, new UnsignedShortDataType(0));
		} else if (name.equals("snowman.c._parametersaverequest")) {
			setValue(name, new SignedShortDataType((short)0));
		} else if (name.equals("_fieldcalibrationrequest")) {
			int request = ((SignedShortDataType)value(name)).getValue();
			_calibrated = (request == SAVE_CALIBRATION) || (_calibrated && request != CLEAR_CALIBRATION);
			short status = (request == 0) ? (_calibrated ? CALIBRATION_COMPLETE : 0) : CALIBRATION_STATUS[request];
			setValue("_CalibrationStatus", new SignedShortDataType(status));
		}
	}

	private void program(String line)
	{
		_programLog.add(line);
		System.out.println(line);
	}

	private static String hex(byte[] bytes)
	{
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			result.append(i == 0 ? "" : " ").append(String.format("%02X", bytes[i] & 0xFF));
		}
		return result.toString();
	}

	public static void main(String[] args)
	throws Exception
	{
		if (args.length != 4) {
			System.out.println("usage: spcdevice.SpcDevice <serial device path> <application id> <product id> <SID file>");
			System.exit(2);
		}
		new SpcDevice(args[0], args[1], args[2], args[3]).start();
		System.out.println("SPC stand-in answering on " + args[0] + " as " + args[1]);
		// The parser's reader thread keeps the program running.
	}
}
