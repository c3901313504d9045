#!/usr/bin/env bash
# Starts the app under Robolectric against the content server stand-in and prints each screen.
# Each argument is one user action on the current screen (see README.md).
cd "$(dirname "$0")" && mkdir -p target && printf '%s\n' "$@" > target/actions.txt
START_ACTIONS=$PWD/target/actions.txt exec mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
