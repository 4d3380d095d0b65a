"""Moves kodein-android 4.1.0 and ucrop 2.2.0 (built on the Android support library) onto androidx: rewrites the support
names in every constant-pool string of the class files under the given folder, the Kotlin metadata included."""
import os, struct, sys

RULES = [(b"android/support/v4/app/LoaderManager", b"androidx/loader/app/LoaderManager"),
         (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
         (b"android/support/v7/widget/", b"androidx/appcompat/widget/"),
         (b"android/support/v4/app/", b"androidx/fragment/app/"),
         (b"android/support/v4/content/", b"androidx/loader/content/"),
         (b"android/support/annotation/", b"androidx/annotation/"),
         (b"android/support/v7/app/", b"androidx/appcompat/app/")]
SIZES = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}


def rewrite(data):
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    i, k = 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:  # CONSTANT_Utf8
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in RULES:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            i += 3 + length
        else:
            out += data[i:i + SIZES[tag]]
            i += SIZES[tag]
            if tag in (5, 6):  # long and double take two slots
                k += 1
        k += 1
    return bytes(out + data[i:])


for folder, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name.endswith(".class"):
            path = os.path.join(folder, name)
            with open(path, "rb") as f:
                data = f.read()
            new = rewrite(data)
            if new != data:
                with open(path, "wb") as f:
                    f.write(new)
