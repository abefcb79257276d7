#!/usr/bin/env python3
"""Writes test.out: stand-in for a TI C2000 COFF2 (.out) file made for the SID File Builder tests.

The COFF symbols describe this C source (16-bit char, names get TI's leading underscore):

    const char ApplicationId[12] = "TEST-0002 B";          /* .econst 0x9000, after 4 words of other constants */
    int _OperationalStatus;                                  /* .ebss   0x8000 */
    struct ServoParams { unsigned int _Type; float _ProportionalGain; unsigned int _CommandTrimEnable; } _ServoParams;
    struct DriverParams { float _DitherCurrent; unsigned int _CurrentRange; } _DriverParams;
    float _FeedbackVoltage[4];

Little-endian; file header 22 bytes, section headers 48 bytes, symbols 18 bytes; addresses in
16-bit words; member offsets (C_MOS) in bits.
"""
import struct

strings = bytearray()

def name(n):
    """8-byte name field: inline, or zero + offset into the string table."""
    if len(n) <= 8:
        return n.encode().ljust(8, b'\0')
    off = 4 + len(strings)
    strings.extend(n.encode() + b'\0')
    return struct.pack('<II', 0, off)

symbols = []

def sym(n, value, scnum, typ, sclass, aux=()):
    symbols.append(name(n) + struct.pack('<ihHBB', value, scnum, typ, sclass, len(aux)))
    for a in aux:
        symbols.append(a.ljust(18, b'\0'))
    return len(symbols) - 1 - len(aux)

def tag_aux(tagndx, size, endndx=0):
    return struct.pack('<IHHI', tagndx, 0, size, endndx)

def array_aux(size, dim):
    return struct.pack('<IHHH', 0, 0, size, dim)

C_EXT, C_MOS, C_STRTAG, C_FILE, C_EOS = 0x02, 0x08, 0x0a, 0x67, 0x66
T_INT, T_FLOAT, T_STRUCT, T_CHAR, T_UINT, DT_ARY = 4, 6, 8, 2, 14, 3 << 4
N_DEBUG = -2

sym('.file', 0, N_DEBUG, 0, C_FILE, [b'test.c'])
servo = sym('ServoParams', 0, N_DEBUG, T_STRUCT, C_STRTAG, [tag_aux(0, 6, 9)])
sym('__Type', 0, N_DEBUG, T_UINT, C_MOS)
sym('__ProportionalGain', 32, N_DEBUG, T_FLOAT, C_MOS)
sym('__CommandTrimEnable', 64, N_DEBUG, T_UINT, C_MOS)
sym('.eos', 96, N_DEBUG, 0, C_EOS, [tag_aux(servo, 6)])
driver = sym('DriverParams', 0, N_DEBUG, T_STRUCT, C_STRTAG, [tag_aux(0, 4, 15)])
sym('__DitherCurrent', 0, N_DEBUG, T_FLOAT, C_MOS)
sym('__CurrentRange', 32, N_DEBUG, T_UINT, C_MOS)
sym('.eos', 64, N_DEBUG, 0, C_EOS, [tag_aux(driver, 4)])
sym('_ApplicationId', 0x9000, 2, T_CHAR | DT_ARY, C_EXT, [array_aux(12, 12)])
sym('__OperationalStatus', 0x8000, 3, T_INT, C_EXT)
sym('__ServoParams', 0x8002, 3, T_STRUCT, C_EXT, [tag_aux(servo, 6)])
sym('__DriverParams', 0x8008, 3, T_STRUCT, C_EXT, [tag_aux(driver, 4)])
sym('__FeedbackVoltage', 0x800c, 3, T_FLOAT | DT_ARY, C_EXT, [array_aux(8, 4)])

text = struct.pack('<H', 0x0006)                                # LRETR
econst = struct.pack('<4H', 1, 2, 3, 4) + b''.join(struct.pack('<H', c) for c in b'TEST-0002 B\0')

FILE_HDR, OPT_HDR, SCN_HDR = 22, 28, 48
raw = FILE_HDR + OPT_HDR + 3 * SCN_HDR
text_ptr, econst_ptr = raw, raw + len(text)
symptr = econst_ptr + len(econst)

def section(n, addr, words, ptr, flags, page):
    return name(n) + struct.pack('<IIIIIIIIIHH', addr, addr, words, ptr, 0, 0, 0, 0, flags, 0, page)

out = struct.pack('<HHiiiHHH', 0xc2, 3, 0, symptr, len(symbols), OPT_HDR, 0x0002 | 0x0100, 0x9d)
out += struct.pack('<HHiiiiii', 0x108, 0, len(text) // 2, len(econst) // 2, 0x10, 0x3000, 0x3000, 0x8ffc)
out += section('.text', 0x3000, len(text) // 2, text_ptr, 0x20, 0)
out += section('.econst', 0x8ffc, len(econst) // 2, econst_ptr, 0x40, 1)
out += section('.ebss', 0x8000, 0x10, 0, 0x80, 1)
out += text + econst + b''.join(symbols)
out += struct.pack('<I', 4 + len(strings)) + strings
open('test.out', 'wb').write(out)
