// Stand-in for the LanSong SDK's ClipSource (the input an encoder session records from).
package com.lansosdk.box;

public class ClipSource {
}
