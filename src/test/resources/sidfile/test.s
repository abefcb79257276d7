/*
 * Test data for the SID File Builder: stand-in for a CodeWarrior .abs file
 * (32-bit big-endian ELF, DWARF 2 with block2 locations, addresses below 0x10000).
 * The data is the one of this C source, the DWARF is written by hand:
 *
 *   const char ApplicationId[12] = "TEST-0001 A";
 *   int _OperationalStatus;
 *   struct ServoParams { unsigned int _Type; float _ProportionalGain; unsigned int _CommandTrimEnable; } _ServoParams;
 *   struct DriverParams { float _DitherCurrent; unsigned int _CurrentRange; } _DriverParams;
 *   float _FeedbackVoltage[4];
 *
 * (int 16 bits, no padding, like the HCS12). Built by make-test-abs.sh.
 */
	.text
	.globl	_start
_start:
	ret

	.section .rodata
	.4byte	0x00010002		/* other constants ahead of ApplicationId */
	.globl	ApplicationId
	.type	ApplicationId, %object
	.size	ApplicationId, 12
ApplicationId:
	.ascii	"TEST-0001 A\0"

	.data
	.globl	_OperationalStatus, _ServoParams, _DriverParams, _FeedbackVoltage
	.type	_OperationalStatus, %object
	.size	_OperationalStatus, 2
_OperationalStatus:
	.2byte	0
	.type	_ServoParams, %object
	.size	_ServoParams, 8
_ServoParams:
	.2byte	3
	.4byte	0x3f800000
	.2byte	0
	.type	_DriverParams, %object
	.size	_DriverParams, 6
_DriverParams:
	.4byte	0
	.2byte	1
	.type	_FeedbackVoltage, %object
	.size	_FeedbackVoltage, 16
_FeedbackVoltage:
	.fill	16, 1, 0

	.section .debug_abbrev
	.byte	1, 0x11, 1		/* 1: compile_unit, children */
	.byte	0x03, 0x08		/*    name, string */
	.byte	0x13, 0x0b		/*    language, data1 */
	.byte	0, 0
	.byte	2, 0x24, 0		/* 2: base_type */
	.byte	0x03, 0x08		/*    name, string */
	.byte	0x3e, 0x0b		/*    encoding, data1 */
	.byte	0x0b, 0x0b		/*    byte_size, data1 */
	.byte	0, 0
	.byte	3, 0x26, 0		/* 3: const_type */
	.byte	0x49, 0x13		/*    type, ref4 */
	.byte	0, 0
	.byte	4, 0x01, 0		/* 4: array_type */
	.byte	0x49, 0x13		/*    type, ref4 */
	.byte	0x0b, 0x0f		/*    byte_size, udata */
	.byte	0x2e, 0x0f		/*    stride_size (bits), udata */
	.byte	0, 0
	.byte	5, 0x34, 0		/* 5: variable */
	.byte	0x03, 0x08		/*    name, string */
	.byte	0x3f, 0x0c		/*    external, flag */
	.byte	0x49, 0x13		/*    type, ref4 */
	.byte	0x02, 0x03		/*    location, block2 */
	.byte	0, 0
	.byte	6, 0x13, 1		/* 6: structure_type, children */
	.byte	0x03, 0x08		/*    name, string */
	.byte	0x0b, 0x0f		/*    byte_size, udata */
	.byte	0, 0
	.byte	7, 0x0d, 0		/* 7: member */
	.byte	0x03, 0x08		/*    name, string */
	.byte	0x49, 0x13		/*    type, ref4 */
	.byte	0x38, 0x03		/*    data_member_location, block2 */
	.byte	0, 0
	.byte	0			/* end of the unit's abbreviations */
	.byte	0			/* no further unit */

/* references are ref4 offsets from the unit header */
#define REF(l)	.4byte l - .Lcu
#define MEMBER(n, t, off)	.byte 7; .asciz n; REF(t); .2byte 2; .byte 0x23, off
#define VARIABLE(n, t)	.byte 5; .asciz #n; .byte 1; REF(t); .2byte 5; .byte 0x03; .4byte n

	.section .debug_info
.Lcu:
	.4byte	.Lcu_end - .Lcu - 4	/* unit length */
	.2byte	2			/* DWARF version */
	.4byte	0			/* abbreviation offset */
	.byte	4			/* address size */
	.byte	1
	.asciz	"test.c"
	.byte	1			/* DW_LANG_C89 */
.Lchar:		.byte 2; .asciz "char"; .byte 6, 1
.Luint:		.byte 2; .asciz "unsigned int"; .byte 8, 2
.Lint:		.byte 2; .asciz "int"; .byte 5, 2
.Lfloat:	.byte 2; .asciz "float"; .byte 4, 4
.Lcchar:	.byte 3; REF(.Lchar)
.Lidarray:	.byte 4; REF(.Lcchar); .byte 12, 8
.Lfvarray:	.byte 4; REF(.Lfloat); .byte 16, 32
.Lservo:	.byte 6; .asciz "ServoParams"; .byte 8
	MEMBER("_Type", .Luint, 0)
	MEMBER("_ProportionalGain", .Lfloat, 2)
	MEMBER("_CommandTrimEnable", .Luint, 6)
	.byte	0
.Ldriver:	.byte 6; .asciz "DriverParams"; .byte 6
	MEMBER("_DitherCurrent", .Lfloat, 0)
	MEMBER("_CurrentRange", .Luint, 4)
	.byte	0
	VARIABLE(ApplicationId, .Lidarray)
	VARIABLE(_OperationalStatus, .Lint)
	VARIABLE(_ServoParams, .Lservo)
	VARIABLE(_DriverParams, .Ldriver)
	VARIABLE(_FeedbackVoltage, .Lfvarray)
	.byte	0
.Lcu_end:
