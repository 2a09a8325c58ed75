#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (classes into target/classes),
# links the app's and the libraries' resources with Debian's aapt, generates R for the app
# (cn.zennovik.activity, com.ynzp.comapp) and each library, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-x $T/generated-sources/r $T/test-classes/com/android/tools
packages=com.ynzp.comapp:cn.stzp.framework
res_args=()
for aar in $T/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$aar")
    if [ -f "$dir/classes.jar" ]; then (cd $T/classes && jar xf "../aar-x/$name/classes.jar"); fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # The first commit ships androidx.lifecycle.viewmodel.savedstate.R itself.
  if [ -n "$pkg" ] && [ "$pkg" != "androidx.lifecycle.viewmodel.savedstate" ]; then packages="$packages:$pkg"; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
rm -f $T/classes/androidx/lifecycle/viewmodel/savedstate/R*.class
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/app.ap_ $([ -d src/main/assets ] && echo -A src/main/assets) \
  --extra-packages "$packages" > $T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=cn.zennovik.activity
PROPS
