#!/usr/bin/env bash
# Starts the app in its host, Robolectric: App.onCreate, then the launcher activity (or -a ACTIVITY).
# Options: -a ACTIVITY  -s PHONE  -e KEY=VALUE (KEY:int=, KEY:long=, KEY:bool=, KEY:json:CLASS={...})  -c VIEW_ID[@CHILD[@CHILD]] | back  -t VIEW_ID=TEXT  -l VIEW_ID  -d VIEW_ID=DX,DY  -f FILE  -w MILLIS  -p PERMISSION[,...]  -k DIR
# -c VIEW_ID#N taps the Nth link in a text; -t's {IMG} and {SMS} are the last image and SMS codes the stand-in printed; -k DIR keeps the app's data between runs; CITYBUS_SAMPLE_DATA names the sample data.
# Prints the activity on top and its view tree, and writes target/app.png (README, "Start the app").
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
exec java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" cn.zaltador.main.host.Launch "$@"
