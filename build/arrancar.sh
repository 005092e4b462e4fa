#!/usr/bin/env bash
# Arranca la app bajo Robolectric contra el stand-in de la estación e imprime su pantalla.
# Los gráficos nativos de Robolectric (para guardar la imagen) solo existen en x86_64.
set -euo pipefail
cd "$(dirname "$0")/.."
modo=""
if [ "$(uname -m)" = "x86_64" ]; then
    modo="-Drobolectric.graphicsMode=NATIVE"
fi
mvn -B -q test-compile surefire:test -Dtest=Arranque -Dsurefire.failIfNoSpecifiedTests=false "-Dextra.argLine=$modo"
