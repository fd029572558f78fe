// Stand-in for the LanSong SDK's LSOAsset (base type of the assets a composition takes).
package com.lansosdk.box;

public class LSOAsset {
}
