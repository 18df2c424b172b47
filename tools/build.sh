#!/bin/sh
# Builds and tests on a clean checkout: puts the AARs on the class path, then runs Maven
# (tools/aapt.sh runs inside the build, in generate-sources). Arguments go to Maven; default: test.
set -e
cd "$(dirname "$0")/.."
python3 tools/setup_android.py
[ $# -gt 0 ] || set -- test
exec mvn -B "$@"
