// Stand-in for the exit listener of Baidu's game SDK (not to be had here).
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
