// Stand-in for the LanSong SDK's LanSongFilter (base type of its GL filters).
package com.lansosdk.LanSongFilter;

public class LanSongFilter {
}
