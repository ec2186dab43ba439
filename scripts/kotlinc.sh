#!/bin/bash
# Compiles the Kotlin sources with Kotlin 1.3.72 before javac runs; Kotlin sees the Java sources in
# the same folders. The classes go to a folder of their own and are then copied into OUTPUT_DIR:
# when the compiler writes into a folder that is also on its class path, it fails to resolve nested
# classes of the unpacked support library there, such as RecyclerView.Adapter (so does
# kotlin-maven-plugin, which does just that).
# Usage: kotlinc.sh KOTLIN_COMPILER_CLASSPATH COMPILE_CLASSPATH OUTPUT_DIR SOURCE_DIR...
set -euo pipefail
kotlin_cp=$1
cp=$2
out=$3
shift 3
[ -n "$(find "$@" -name '*.kt' 2>/dev/null | head -1)" ] || exit 0
android_all=$(tr ':' '\n' <<< "$cp" | grep '/android-all-')
[ -f target/android-all-kotlin.jar ] || python3 scripts/strip-nullability.py "$android_all" target/android-all-kotlin.jar
cp=${cp/$android_all/target/android-all-kotlin.jar}
java -cp "$kotlin_cp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect \
  -jvm-target 1.8 -language-version 1.2 -api-version 1.2 -Xskip-metadata-version-check \
  -module-name letterclip -cp "$cp" -d target/kotlin-classes "$@" 2>&1 | tee target/kotlinc.log
[ "${PIPESTATUS[0]}" = 0 ] || exit 1
cp -r target/kotlin-classes/. "$out"
