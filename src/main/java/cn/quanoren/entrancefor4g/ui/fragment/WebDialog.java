/*
 * Shows one web page, whose URL comes from newInstance, in a full dialog titled with login_terms;
 * back or cancelling dismisses it.
 */
package cn.quanoren.entrancefor4g.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.quanoren.entrancefor4g.R;

/**
 * 用户协议等网页
 */
public class WebDialog extends DialogFragment {

    public static WebDialog newInstance(String url) {
        WebDialog frag = new WebDialog();
        Bundle mBundle = new Bundle();
        // Kept in the arguments, which the framework restores when it recreates the dialog.
        mBundle.putString("url", url);
        frag.setArguments(mBundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog can be dismissed with the back key or by touching outside it.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain title_tv, back and webView.
        View view = inflater.inflate(R.layout.web_dialog, container, false);
        ((TextView) view.findViewById(R.id.title_tv)).setText(R.string.login_terms);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((WebView) view.findViewById(R.id.webView)).loadUrl(getArguments().getString("url"));
        return view;
    }
}
