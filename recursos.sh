#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that maven-dependency-plugin
# copied into target/aar, puts their classes on the class path (target/classes), links the app's
# resources with theirs using Debian's aapt, writes each library's R class and the file through
# which Robolectric finds the resource apk.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/aar-res" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res=(-S src/main/res)
pacotes=()
for aar in "$T"/aar/*.aar; do
  nome=$(basename "$aar" .aar)
  x="$T/aar-x/$nome"
  unzip -q -o "$aar" -d "$x"
  for jar in "$x/classes.jar" "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    cp -r "$x/res" "$T/aar-res/$nome"
    res+=(-S "$T/aar-res/$nome")
  fi
  # a library gets an R class when its R.txt lists any symbol
  if [ -s "$x/R.txt" ]; then
    pacote=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    # androidx.recyclerview's R is committed under src/main/java
    [ "$pacote" != androidx.recyclerview ] && pacotes+=("$pacote")
  fi
done

# what aapt v1 can't read as the libraries ship it
find "$T/aar-res" -name '*.xml' -path '*/values*' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
  -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' {} +
find "$T/aar-res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

# --custom-package keeps aapt from writing the app's committed R (dev/solnevia/cartola/R.java)
extra=$(IFS=:; echo "${pacotes[*]:1}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" \
  -F "$T/resources.ap_" -J "$T/generated-sources/r" \
  --custom-package "${pacotes[0]}" --extra-packages "$extra"

mkdir -p "$T/assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=dev.solnevia.cartola
EOF
