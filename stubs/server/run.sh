#!/usr/bin/env bash
# Stand-in backend for the app (replaces the real "/buyer/..." server): compiles stubs/server with
# javac and Gson 2.8.5 and runs it on 127.0.0.1. Usage: bash stubs/server/run.sh [PORT]
# (default: $STUB_SERVER_PORT or 8090). Captcha codes are printed to stdout.
set -euo pipefail
cd "$(dirname "$0")"
GSON=~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar
[ -f "$GSON" ] || mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.5
OUT=$(mktemp -d)
javac -d "$OUT" -cp "$GSON" $(find src/main/java -name '*.java')
exec java -cp "$OUT:$GSON:src/main/resources" stub.server.StubServer "$@"
