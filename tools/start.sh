#!/bin/sh
# Starts the program under Robolectric: BitChordApplication and MainActivity come up against the
# panel's stand-in (stubs/panel), which refuses every session, so the screen is the session gate's
# login. Prints the screen's texts (the line that begins "Screen:"). Arguments go to Maven.
set -e
cd "$(dirname "$0")/.."
python3 tools/setup_android.py
exec mvn -B test -Dtest=MainActivityStartTest -Dsurefire.failIfNoSpecifiedTests=false "$@"
