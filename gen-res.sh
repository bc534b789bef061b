#!/bin/bash
# unpack AARs' classes into target/classes, normalize their res for aapt v1, and make R + resource apk
set -e
cd "$(dirname "$0")"
out=target/aar; rm -rf $out target/gen-r; mkdir -p $out target/gen-r target/classes src/main/assets
S=(); P=()
for f in target/aar-zips/*.aar; do
  n=$(basename $f .aar); mkdir -p $out/$n; (cd $out/$n && unzip -qo ../../../$f)
  [ -f $out/$n/classes.jar ] && (cd target/classes && unzip -qo ../../$out/$n/classes.jar -x 'META-INF/*')
  # Kotlin finds an AAR's top-level functions only through its .kotlin_module file
  [ -f $out/$n/classes.jar ] && (cd target/classes && unzip -qo ../../$out/$n/classes.jar 'META-INF/*.kotlin_module' 2>/dev/null || true)
  if [ -d $out/$n/res ]; then
    find $out/$n/res -path "*/values*/*.xml" -print0 | xargs -0 -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /android:lStar/d; s#<attr format="[^"]*" name="android:#<attr name="android:#g'
    find $out/$n/res -path "*/layout*/*.xml" -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    S+=(-S $out/$n/res); P+=($(grep -o 'package="[^"]*"' $out/$n/AndroidManifest.xml | cut -d'"' -f2))
  fi
done
pk=$(IFS=:; echo "${P[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${S[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen-r --extra-packages "$pk" -F target/resources.ap_
