#!/usr/bin/env bash
# Runs before the compilers (Maven's generate-sources phase):
#  1. unpacks the AARs that Maven copied to target/aars and target/test-aars; their classes go
#     into target/classes and target/test-classes, which every compiler and the tests see;
#  2. links the project's and the AARs' Android resources with Debian's aapt (v1) into
#     target/resources.ap_, pinning the ids of the hand-kept R.java (and fails if one moves);
#  3. copies src/main/java less build-excludes.txt, stubs/ and the generated R classes
#     into target/src, the folder both compilers build;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
T=$ROOT/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$ROOT/src/main/AndroidManifest.xml
HAND_R=$ROOT/src/main/java/com/yandex/pay/inapps/R.java
DRAWABLE_IDS=$ROOT/src/main/java/app/res/DrawableIds.java

# 1. AARs
mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
for aar in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -f "$dir/.unpacked" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  case "$aar" in */test-aars/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  touch "$dir/.unpacked"
done

# 2. resources
rm -rf "$T/res" "$T/gen"
mkdir -p "$T/res" "$T/gen"
res_dirs=()
packages=()
# the project's own res first: the leftmost -S wins
app_res=$T/res/app
mkdir -p "$app_res/values"
if [ -d src/main/res ]; then
  cp -r src/main/res/. "$app_res/"
  # aapt v1 has no res/navigation: stage each graph as res/xml plus a navigation alias
  if [ -d "$app_res/navigation" ]; then
    mkdir -p "$app_res/xml"
    {
      echo '<?xml version="1.0" encoding="utf-8"?>'
      echo '<resources>'
      for f in "$app_res"/navigation/*.xml; do
        n=$(basename "$f" .xml)
        mv "$f" "$app_res/xml/$n.xml"
        echo "  <item type=\"navigation\" name=\"$n\">@xml/$n</item>"
      done
      echo '</resources>'
    } > "$app_res/values/navigation_aliases.xml"
    rmdir "$app_res/navigation"
  fi
fi
# pin the hand-kept R.java: ids always, other types where the resource exists
perl -e '
  my ($res) = @ARGV; my $type; my (@items, @pub);
  open my $r, "<", "'"$HAND_R"'" or die;
  while (<$r>) {
    $type = $1 if /static final class (\w+)/;
    next unless /int (\w+) = (\d+);/;
    my ($name, $id) = ($1, sprintf("0x%08x", $2));
    if ($type eq "id") { push @items, "  <item type=\"id\" name=\"$name\"/>"; }
    elsif (!-e "$res/$type/$name.xml" && !($type eq "navigation" && -e "$res/xml/$name.xml")) {
      print STDERR "R.java: $type/$name is not written yet\n"; next;
    }
    push @pub, "  <public type=\"$type\" name=\"$name\" id=\"$id\"/>";
  }
  open my $o, ">", "$res/values/public.xml" or die;
  print $o "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", join("\n", @items, @pub), "\n</resources>\n";
' "$app_res"
# DrawableIds.drawableId is a literal: pin the drawable that DrawableIds aliases at that id
read -r pin_id pin_name < <(perl -ne '$i = $1 if /int drawableId = (\d+);/; $n = $1 if /R\.drawable\.(\w+);/;
  END { printf "0x%08x %s\n", $i, $n }' "$DRAWABLE_IDS")
sed -i "s|</resources>|  <public type=\"drawable\" name=\"$pin_name\" id=\"$pin_id\"/>\n</resources>|" "$app_res/values/public.xml"
res_dirs+=(-S "$app_res")

for dir in "$T"/aar/*/; do
  name=$(basename "$dir")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$dir/res" ] || continue
  out=$T/res/$name
  cp -r "$dir/res" "$out"
  perl build/aar-res.pl "$out"
  res_dirs+=(-S "$out")
done
# the R packages the code imports
while read -r p; do packages+=("$p"); done < <(
  grep -rhoE '^import [a-zA-Z0-9_.]+\.R\b|\b[a-z][a-zA-Z0-9_]*(\.[a-z][a-zA-Z0-9_]*)+\.R\.[a-z]+\.' src/main/java stubs 2>/dev/null |
    sed -E 's/^import //; s/\.R(\..*)?$//' | sort -u | grep -vx 'com.yandex.pay.inapps')
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay --no-crunch --max-res-version 29 \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_dirs[@]}" \
  --extra-packages "$extra" -J "$T/gen" -F "$T/resources.ap_"

# the hand-kept R.java keeps its values: check that aapt gave each pinned resource exactly that id
GEN_R=$T/gen/com/yandex/pay/inapps/R.java
perl -e '
  my ($hand, $gen) = @ARGV; my (%got, $type, $bad);
  open my $g, "<", $gen or die; while (<$g>) { $type = $1 if /static final class (\w+)/; $got{"$type/$1"} = hex $2 if /int (\w+)=0x([0-9a-f]+);/; }
  open my $h, "<", $hand or die; while (<$h>) { $type = $1 if /static final class (\w+)/;
    next unless /int (\w+) = (\d+);/; next unless exists $got{"$type/$1"};
    if ($got{"$type/$1"} != $2) { printf STDERR "R.java: %s/%s is 0x%08x, aapt gave 0x%08x\n", $type, $1, $2, $got{"$type/$1"}; $bad = 1; } }
  exit($bad ? 1 : 0);
' "$HAND_R" "$GEN_R"
grep -q "int $pin_name=$pin_id;" "$GEN_R" || { echo "DrawableIds: drawable/$pin_name is not at $pin_id" >&2; exit 1; }
rm "$GEN_R"

# 3. sources
rm -rf "$T/src"
cp -r src/main/java "$T/src"
[ -d stubs ] && cp -r stubs/. "$T/src/"
if [ -f build-excludes.txt ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' build-excludes.txt | while read -r f; do
    [ -n "$f" ] && rm -rf "$T/src/${f#src/main/java/}"
  done
fi
cp -r "$T/gen/." "$T/src/"

# 4. Robolectric
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=com.yandex.pay.inapps
EOF
