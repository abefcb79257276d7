#!/bin/sh
# Builds test.abs from test.s with Debian's aarch64 binutils: a 32-bit big-endian ELF (ILP32)
# with the data placed below 0x10000, like a CodeWarrior .abs file.
set -e
cd "$(dirname "$0")"
tmp=$(mktemp -d)
cpp -P test.s > "$tmp/test.s"
as -EB -mabi=ilp32 -o "$tmp/test.o" "$tmp/test.s"
ld -EB -m aarch64elf32b -N -Ttext=0x1000 -Tdata=0x2000 -o test.abs "$tmp/test.o" 2>/dev/null
rm -r "$tmp"
