/*
 * Shows a data-bound about screen and turns taps on its text rows into page jumps. onCreate
 * inflates and binds the layout, attaches the view model and lifecycle, sets the content view,
 * then wires listeners in initViews. onClick matches the tapped view against each row and hands a
 * fixed page address to the jump service, which is looked up only on first use.
 */
package com.syronix.appfactory.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.baidu.homework.activity.base.ZybBaseActivity
import com.syronix.airclass.R
import com.syronix.airclass.databinding.ActivityAboutBinding
import com.syronix.appfactory.activity.viewmodel.AboutViewModel
import com.syronix.spi.provider.ServiceLoader
import com.syronix.spi.service.jump.PageJumpService

/**
 * 关于界面
 */
class AboutActivity : ZybBaseActivity(), View.OnClickListener {
    /**
     * The view model is created on first access of viewModel, which happens in onCreate.
     */
    private val viewModelDelegate = viewModels<AboutViewModel>()

    /**
     * lazy defers the service lookup until the first row tap reaches onClick.
     */
    private val pageJumpServiceDelegate = lazy {
        ServiceLoader.getService(PageJumpService::class.java)
    }

    private val viewModel: AboutViewModel
        get() = viewModelDelegate.value

    private val pageJumpService: PageJumpService
        get() = pageJumpServiceDelegate.value

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(this).inflate(R.layout.activity_about, null)
        // bind returns null when the view is not a data-binding layout, and the !! then throws.
        binding = DataBindingUtil.bind<ActivityAboutBinding>(contentView, null)!!
        binding.setVariable(1, viewModel)
        // Setting the lifecycle owner lets LiveData used in layout expressions update the views.
        binding.lifecycleOwner = this
        // This must run before initViews, because the findViewById calls there search this content
        // view.
        setContentView(contentView)
        initViews()
    }

    fun initViews() {
        binding.backBtn.setOnClickListener { v ->
            finish()
        }
        // The safe call leaves a row without a listener if its id is missing from the layout.
        findViewById<TextView>(R.id.user_service_agreement)?.setOnClickListener(this)
        findViewById<TextView>(R.id.user_privacy_policy)?.setOnClickListener(this)
        findViewById<TextView>(R.id.child_privacy_policy)?.setOnClickListener(this)
        findViewById<TextView>(R.id.qualification_show)?.setOnClickListener(this)
        findViewById<TextView>(R.id.logoff_account)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            // Views compare by identity, so the tapped view matches the row found again by id; a
            // view matching none of the five rows does nothing.
            when (it) {
                findViewById<TextView>(R.id.user_service_agreement) -> {
                    pageJumpService.jump("https://pages.example/p/7094200817202676128?actId=7094200817202676128&groupId=0&enforceWK=1")
                }
                findViewById<TextView>(R.id.user_privacy_policy) -> {
                    pageJumpService.jump("https://pages.example/p/7094200726551181244?actId=7094200726551181244&groupId=0&enforceWK=1")
                }
                findViewById<TextView>(R.id.child_privacy_policy) -> {
                    pageJumpService.jump("https://pages.example/p/7097788365334271936?actId=7097788365334271936&groupId=0&enforceWK=1")
                }
                findViewById<TextView>(R.id.qualification_show) -> {
                    pageJumpService.jump("https://pages.example/p/7056232445852890612?actId=7056232445852890612&groupId=0&enforceWK=1")
                }
                findViewById<TextView>(R.id.logoff_account) -> {
                    pageJumpService.jump("https://pages.example/p/7061172170124480788?actId=7061172170124480788&groupId=0&enforceWK=1")
                }
            }
        }
    }
}
