#!/usr/bin/env bash
# Called by Maven (pom.xml, generate-sources): unpacks the AARs that Maven resolves but puts on no
# class path, and links the app's resources with Debian's aapt2 into R classes (target/r) and
# target/resources.ap_, which Robolectric reads.
# Usage: link-resources.sh <runtime AARs, ':'-separated> <test AARs, ':'-separated>
set -eu
out=target/aar
mkdir -p "$out" target/classes target/test-classes target/r
links=()
packages=()

unpack() { # <aar> <classes folder>
    local dir="$out/$(basename "$1" .aar)"
    rm -rf "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$dir.zip"
        links+=(-R "$dir.zip")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}

IFS=: read -ra runtime <<< "$1"
IFS=: read -ra tests <<< "$2"
for aar in "${runtime[@]}"; do
    unpack "$aar" target/classes
done
for aar in "${tests[@]}"; do
    case ":$1:" in
        *":$aar:"*) ;;
        *) unpack "$aar" target/test-classes ;;
    esac
done

aapt2 compile --dir src/main/res -o "$out/app.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    -A src/main/assets --auto-add-overlay "${links[@]}" -R "$out/app.zip" --java target/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -o target/resources.ap_
