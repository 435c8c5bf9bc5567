/*
 * Holds one private MutableLiveData of any type inside an AndroidViewModel scoped to the
 * Application.
 */
package com.baidu.homework.livecommon.baseroom.component.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class PlaybackViewModel(application: Application)  : AndroidViewModel(application) {
    private var liveData : MutableLiveData<Any> = MutableLiveData()
    companion object
}
