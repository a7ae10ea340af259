// Stand-in for the answer interface of Baidu's game SDK (not to be had here).
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
