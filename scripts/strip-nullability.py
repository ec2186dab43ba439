#!/usr/bin/env python3
"""Writes a copy of the android-all jar for the Kotlin compiler only, with the framework's own
android.annotation.Nullable/NonNull renamed in its class files. The SDK's android.jar, which Kotlin
code is normally compiled against, carries no such annotations (at most ones Kotlin only warns on);
android-all does, and Kotlin 1.3 would enforce them, for example on every findViewById.
Usage: strip-nullability.py IN_JAR OUT_JAR"""
import sys
import zipfile

renames = [(b'Landroid/annotation/Nullable;', b'Landroid/annotation/Nullabl_;'),
           (b'Landroid/annotation/NonNull;', b'Landroid/annotation/NonNul_;')]
with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2] + '.tmp', 'w', zipfile.ZIP_STORED) as out:
    for item in src.infolist():
        data = src.read(item.filename)
        if item.filename.endswith('.class'):
            for old, new in renames:
                data = data.replace(old, new)
        out.writestr(item.filename, data)
import os
os.replace(sys.argv[2] + '.tmp', sys.argv[2])
