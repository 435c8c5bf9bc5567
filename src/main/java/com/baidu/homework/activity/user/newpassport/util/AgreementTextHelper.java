/*
 * Builds the agreement sentence for the login screens as one spannable text: a prefix string
 * followed by three titles in 《》. Each title is covered by a ClickableSpan that opens its
 * LoginConfig address through PageJumpService's force-login web intent. The links only take taps
 * when their TextView uses ClickMovementMethod, which PhoneTextFormatter also hands out.
 */
package com.baidu.homework.activity.user.newpassport.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.baidu.homework.activity.user.LoginConfig;
import com.syronix.airclass.usercenter.R;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.jump.PageJumpService;

/**
 * The line beside a login screen's agreement box: "I have read and agree to" and the user
 * agreement, privacy policy and children's privacy policy, each a link that opens its page
 * (LoginConfig's urls) in the app's web page.
 */
public class AgreementTextHelper {

    public static CharSequence buildAgreementText(final Context context) {
        // Fetched from ServiceLoader, so the addresses follow whatever ConfigProvider is present
        // when the text is built.
        LoginConfig config = ServiceLoader.get(LoginConfig.class);
        SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.user_login_agreement_prefix));
        // These calls run in the order the links appear on screen.
        appendLink(text, context, R.string.user_agreement_item_user, config.getFirstItemUrl());
        appendLink(text, context, R.string.user_agreement_item_privacy, config.getSecondItemUrl());
        appendLink(text, context, R.string.user_agreement_item_children, config.getThirdItemUrl());
        return text;
    }

    private static void appendLink(SpannableStringBuilder text, final Context context, int titleRes, final String url) {
        // Taken before appending, so the span covers both brackets and the title. For example, a
        // prefix of length 8 and a 4-character title give a span from 8 to 14.
        int start = text.length();
        text.append("《").append(context.getString(titleRes)).append("》");
        // Exclusive at both ends, so text appended right after, such as the next link, does not
        // join this span.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The context captured at build time starts the page, so it must still be usable
                // when the user taps.
                context.startActivity(ServiceLoader.get(PageJumpService.class).createForceLoginWebIntent(context, url));
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Lets the links in the agreement line take taps. */
    public static class ClickMovementMethod extends LinkMovementMethod {
        /**
         * One instance shared by all callers, created on the first request.
         */
        private static ClickMovementMethod instance;

        public static ClickMovementMethod getInstance() {
            if (instance == null) {
                instance = new ClickMovementMethod();
            }
            return instance;
        }
    }
}
