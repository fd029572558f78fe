#!/usr/bin/env python3
# Generates the placeholder art: one small PNG per drawable that the code sets, each one solid
# shape in its own colour on transparent, written to src/main/res/drawable/. Nothing is drawn by
# hand. Run from anywhere: python3 make-art.py
import os, struct, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "src/main/res/drawable")

def circle(x, y): return (x - .5) ** 2 + (y - .5) ** 2 <= .42 ** 2
def square(x, y): return .1 <= x <= .9 and .1 <= y <= .9
def diamond(x, y): return abs(x - .5) + abs(y - .5) <= .42
def triangle(x, y): return .12 <= y <= .88 and abs(x - .5) <= (y - .12) * .5
def full(x, y): return True

# name: (size in px, shape, RGB). Tab icons are tinted by the bar, so their shapes differ too.
ART = {
    "tab_index": (48, circle, (0x4A, 0x90, 0xE2)),
    "tab_tools": (48, square, (0x7E, 0xD3, 0x21)),
    "tab_lib": (48, diamond, (0xF5, 0xA6, 0x23)),
    "tab_about": (48, triangle, (0x90, 0x13, 0xFE)),
    "nc_crash_error_image": (96, circle, (0xE5, 0x39, 0x35)),  # crash screen: red
    "place_holder_cover": (48, full, (0x3A, 0x3A, 0x3A)),  # cover loading: dark grey
    "error_cover": (48, full, (0x8B, 0x1A, 0x1A)),  # cover failed: dark red
}

def png(size, inside, rgb, n=4):
    rows = b""
    for j in range(size):
        rows += b"\0"  # filter: none
        for i in range(size):
            # n x n samples per pixel, so the edges are smooth
            hits = sum(inside((i + (a + .5) / n) / size, (j + (b + .5) / n) / size)
                       for a in range(n) for b in range(n))
            rows += bytes(rgb) + bytes([255 * hits // (n * n)])
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))

for name, (size, shape, rgb) in ART.items():
    with open(os.path.join(OUT, name + ".png"), "wb") as f:
        f.write(png(size, shape, rgb))
    print(name + ".png")
