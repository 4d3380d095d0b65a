#!/usr/bin/env bash
# Build step run by Maven (pom.xml, exec-maven-plugin):
#   main: unpack the AARs onto the class path, link the resources with Debian's aapt2 (R classes and
#         target/app.ap_), and copy src/main/java minus the files named in build-excluded.txt to target/included-src.
#   test: unpack the test-only AARs (androidx.test) onto the test class path.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${2:-$base/target}
list=${3:-$base/build-excluded.txt}
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 folder of .aar files, $2 classes folder, $3 folder of AARs already on the class path
  mkdir -p "$t/aar" "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    [ -n "${3:-}" ] && [ -e "$3/$(basename "$f")" ] && continue
    d=$t/aar/$(basename "$f" .aar)
    [ -d "$d" ] || { mkdir -p "$d" && unzip -q -o "$f" -d "$d"; }
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qq -o "$j" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
}

if [ "${1:-main}" = test ]; then
  unpack "$t/test-aar-files" "$t/test-classes" "$t/aar-files"
  exit 0
fi

# The libraries' classes are unpacked once into lib-classes; classes/ starts from them at every build,
# so that no class of a file now left out stays behind from an earlier build.
if [ ! -d "$t/lib-classes" ]; then
  unpack "$t/aar-files" "$t/lib-classes"
  python3 "$base/build/jetify.py" "$t/lib-classes/com/github/salomonbrys/kodein/android"
  python3 "$base/build/jetify.py" "$t/lib-classes/com/yalantis/ucrop"
fi
rm -rf "$t/classes"; cp -r "$t/lib-classes" "$t/classes"

# Resources: each AAR's res and the app's res compiled, then linked; the app's res overlays the libraries'.
out=$t/aapt; rm -rf "$out" "$t/generated-sources/aapt"; mkdir -p "$out" "$t/generated-sources/aapt"
inputs=(); packages=()
for f in "$t"/aar-files/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$out/$(basename "$d").zip"
    inputs+=("$out/$(basename "$d").zip")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$out/app.zip"
mkdir -p "$base/src/main/assets"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${inputs[@]}" -R "$out/app.zip" -A "$base/src/main/assets" \
  --java "$t/generated-sources/aapt" ${extra:+--extra-packages "$extra"} -o "$t/app.ap_"

# Sources in the build: all of src/main/java but the files build-excluded.txt names ("path  # reason").
src=$t/included-src; rm -rf "$src"; mkdir -p "$src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$list" | sort -u > "$t/excluded.txt"
(cd "$base/src/main/java" && find . -type f | sed 's|^\./||' | sort | comm -23 - "$t/excluded.txt" > "$t/included.txt")
(cd "$base/src/main/java" && xargs -a "$t/included.txt" -d '\n' cp --parents -t "$src")
if [ -d "$base/stubs/android" ]; then cp -r "$base/stubs/android"/. "$src"/; fi
echo "prepare: $(wc -l < "$t/included.txt") files of src/main/java in the build, $(wc -l < "$t/excluded.txt") left out"
