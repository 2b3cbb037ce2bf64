#!/usr/bin/env bash
# Unpacks the .aar libraries (classes onto the class path, res for aapt) and runs Debian's aapt (v1):
# R.java for the app, its framework packages and every library, and the resource apk Robolectric loads.
set -euo pipefail
T="$1"; FW="$2"; ROOT="$(cd "$(dirname "$0")/.." && pwd)"
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
FIX_VALUES='
  s{<id name="([^"]+)"\s*/>}{<item name="$1" type="id"/>}g;
  s{<attr name="android:lStar"\s*/>}{}g;
  s{(<declare-styleable[^>]*>.*?</declare-styleable>)}{ my $s=$1; $s =~ s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; $s =~ s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g; $s }gse;
  s{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
RES=(); PKGS=(com.teldavo.cit com.teldavo.utils.alert teldavo.citnavigationlib)
for a in "$T"/aars/all/*.aar; do
  n="$(basename "$a" .aar)"; d="$T/aar/$n"
  unzip -qo "$a" -d "$d"
  out="$T/test-classes"; [ -f "$T/aars/main/$n.aar" ] && out="$T/classes"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  [ "$out" = "$T/classes" ] || continue
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # aapt v1 knows API 29 at most and none of the newer resource syntax: rewrite it.
  find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v[34][0-9]' -exec rm -rf {} +
  find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e "$FIX_VALUES"
  find "$d/res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
  RES+=(-S "$d/res")
done
ARGS=(package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${RES[@]}"
      -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_"
      --extra-packages "$(IFS=:; echo "${PKGS[*]}")")
[ -d "$ROOT/src/main/assets" ] && ARGS+=(-A "$ROOT/src/main/assets")
if ! aapt "${ARGS[@]}" > "$T/aapt.log" 2>&1; then cat "$T/aapt.log" >&2; exit 1; fi
# core reads ColorStateListItem_android_lStar, which aapt v1 can't declare: point it at the plain lStar index.
find "$T/generated-sources/r" -name R.java -exec perl -pi -e \
  's{^(\s*public static final int ColorStateListItem_)lStar(\s*=\s*\d+;)}{$1lStar$2\n$1android_lStar$2}' {} +
