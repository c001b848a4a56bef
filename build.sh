#!/bin/sh
set -e
npm install
mvn -q dependency:copy-dependencies
cd target
c=../node_modules/@capacitor/android/capacitor/src/main
S="-S $c/res" P=com.getcapacitor.android
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res" P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|' dependency/*/res/values/values.xml
mkdir -p gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $S -A ../src/main/assets -A $c/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $P -J gen -F app.apk
javac -nowarn -d classes -cp "dependency/*:classes" $(find gen $c/java -name '*.java')
cd .. && mvn -ntp test
