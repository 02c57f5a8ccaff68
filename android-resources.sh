#!/bin/sh
# Run by Maven in generate-sources (argument: the JDK's jar tool). Unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the main and test class paths, makes R
# and the resource apk with Debian's aapt, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
JAR="$1"
T="$PWD/target"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
unpack() { # $1 aar, $2 folder, $3 class output
    rm -rf "$2" && mkdir -p "$2" && (cd "$2" && "$JAR" xf "$1")
    for j in "$2"/classes.jar "$2"/libs/*.jar; do
        [ -f "$j" ] && (cd "$3" && "$JAR" xf "$j")
    done
    rm -rf "$3/META-INF"
}
RES="-S src/main/res"
PKGS=""
for a in "$T"/aar-files/main/*.aar; do
    d="$T/aar/$(basename "$a" .aar)"
    unpack "$a" "$d" "$T/classes"
    [ -d "$d/res" ] && RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    PKGS="$PKGS${PKGS:+:}$p"
done
for a in "$T"/aar-files/test/*.aar; do
    unpack "$a" "$T/aar-test/$(basename "$a" .aar)" "$T/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    $RES -A src/main/assets --extra-packages "$PKGS" \
    -J "$T/generated-sources/r" -F "$T/app-resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app-resources.apk
android_custom_package=com.lantaNex.message
EOF
