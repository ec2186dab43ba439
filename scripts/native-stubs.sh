#!/bin/bash
# Builds the stand-in for the native OCR engine (stubs/native/*.c) for the machine it runs on:
# lib<name>.so in OUT for each source, which the tests find on java.library.path. receiptocr
# links Debian's libtesseract.
# Usage: native-stubs.sh OUT JAVA_HOME
set -euo pipefail
out=$1
jdk=$2
mkdir -p "$out"
for src in stubs/native/*.c; do
  name=$(basename "$src" .c)
  libs=()
  [ "$name" = receiptocr ] && libs=(-ltesseract)
  gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$name.so" "$src" "${libs[@]}"
done
