#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, and Debian's
# aapt links their resources with the app's, making the R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-x; mkdir -p aar-x classes generated-sources/r
res=(); pkgs=()
for aar in aar/*.aar; do
	d=aar-x/$(basename "$aar" .aar)
	unzip -qo "$aar" -d "$d"
	if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes; fi
	if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
	if [ -s "$d/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
	--extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
