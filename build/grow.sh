#!/usr/bin/env bash
# Recomputes build-excluded.txt: starts from every file of src/main/java (or from the current list
# with --keep), compiles, and leaves out each file that the compilers report an error in, with that
# error as its reason, until the rest compiles. Entries whose reason does not start with "error:"
# (written by hand) are kept as they are.
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd); cd "$base"
list=${LIST:-build-excluded.txt}; dir=${BUILD_DIR:-$base/target}; mkdir -p "$dir"; log=$dir/grow.log
manual=$(grep -v '# error:' "$list" 2>/dev/null | grep -v '^[[:space:]]*$' || true)
if [ "${1:-}" = --keep ]; then cp "$list" $dir/grow.list; else printf '%s\n' "$manual" > $dir/grow.list; fi
cp $dir/grow.list "$list"
for round in $(seq 1 30); do
  mvn -B -o -q compile -Dbuild.dir="$dir" -Dexcluded.list="$(realpath -m "$list")" > "$log" 2>&1 && { echo "grow: compiles after $round rounds"; break; }
  # Kotlin: "[ERROR] file:///.../included-src/a/B.kt:12:3 message"; javac: "[ERROR] /.../included-src/a/B.java:[12,3] message"
  new=$(sed -nE 's#^\[ERROR\] (file://)?'"$dir"'/included-src/([^:]+\.(kt|java)):\[?[0-9]+[:,][0-9]+\]? (.*)#\2\t\4#p' "$log" \
        | awk -F'\t' '!seen[$1]++' )
  [ -n "$new" ] || { echo "grow: build fails without a file error, see $log"; exit 1; }
  echo "round $round: $(printf '%s\n' "$new" | wc -l) files left out"
  printf '%s\n' "$new" | while IFS=$'\t' read -r f msg; do
    [ -e "src/main/java/$f" ] && printf '%s  # error: %s\n' "$f" "$(echo "$msg" | cut -c1-110)"
  done >> "$list"
done
sort -u -o "$list" "$list"
echo "grow: $(grep -c . "$list") files left out"
