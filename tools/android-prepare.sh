#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put
# the AARs in target/aar-files (compile scope) and target/test-aar-files (test scope).
#  - unpacks every AAR into target/aars/<groupId.artifactId>/
#  - puts the classes of each AAR (classes.jar, libs/*.jar) into target/classes
#    (test-only AARs into target/test-classes), so javac and surefire see them
#  - runs aapt over the module's res + more res dirs (library modules) + every AAR's res:
#    R.java for the manifest package, every AAR package and the extra packages,
#    and target/resources.ap_ (binary resources for Robolectric)
# usage: android-prepare.sh <basedir> <builddir> [--library] [--packages a.b:c.d] [--res DIR]...
#   --library   R fields not final (aapt --non-constant-id), as for an Android library module
#   --packages  more packages that get the same R (e.g. the library modules' packages)
#   --res DIR   more res dirs after the module's own (e.g. ../lib1/src/main/res), highest priority first
set -euo pipefail
base=$1
out=$2
shift 2
own=""
library=()
more_res=()
while [ $# -gt 0 ]; do
  case $1 in
    --library) library=(--non-constant-id) ;;
    --packages) own=$2; shift ;;
    --res) more_res+=(-S "$2"); shift ;;
    *) echo "android-prepare.sh: unknown argument $1" >&2; exit 2 ;;
  esac
  shift
done
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$out/aars" "$out/generated-sources/r"
mkdir -p "$out/aars" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

res_args=()
pkgs=""
unpack() { # <aar> <classes-dest>
  local aar=$1 dest=$2 d j rc msg
  d=$out/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    rc=0; msg=$(unzip -qo "$j" -x 'META-INF/*' -d "$dest" 2>&1) || rc=$?
    # exit 11: the jar has no META-INF/ to leave out
    [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "$msg" >&2; exit 1; }
  done
  return 0
}
shopt -s nullglob
for aar in "$out"/aar-files/*.aar; do
  unpack "$aar" "$out/classes"
  d=$out/aars/$(basename "$aar" .aar)
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && pkgs="$pkgs${pkgs:+:}$pkg"
done
for aar in "$out"/test-aar-files/*.aar; do   # test scope lists all AARs: keep those only tests use
  [ -f "$out/aar-files/$(basename "$aar")" ] && continue
  unpack "$aar" "$out/test-classes"
done
[ -n "$own" ] && pkgs="$pkgs${pkgs:+:}$own"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=()
[ -n "$pkgs" ] && extra=(--extra-packages "$pkgs")

aapt package -f -m --auto-add-overlay "${library[@]}" \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  -S "$base/src/main/res" "${more_res[@]}" "${res_args[@]}" \
  "${assets[@]}" \
  "${extra[@]}" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_"
echo "aapt: R for $(find "$out/generated-sources/r" -name R.java | wc -l) packages, $((${#res_args[@]} / 2)) AAR res dirs -> $out/resources.ap_"
