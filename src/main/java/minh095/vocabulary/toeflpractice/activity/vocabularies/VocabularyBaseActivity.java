/*
 * Base for vocabulary lesson screens: it shows the practice chooser dialog and declares
 * getVocabulary for subclasses. The dialog is kept in alertDialog so that the subclass's click
 * handler, which receives the chooser's buttons, can dismiss it.
 */
package minh095.vocabulary.toeflpractice.activity.vocabularies;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import minh095.vocabulary.toeflpractice.R;
import minh095.vocabulary.toeflpractice.model.pojo.LessonVocabulary;
import minh095.vocabulary.toeflpractice.ui_update.BaseActivity;

public abstract class VocabularyBaseActivity extends BaseActivity {

  /**
   * Package-private so subclasses in this package can dismiss it; null until the chooser is first
   * shown.
   */
  Dialog alertDialog;

  public void showPracticeChooser(View.OnClickListener clickListener) {
    // A second request while the chooser is up is ignored, so only one chooser shows at a time.
    if (alertDialog != null && alertDialog.isShowing()) {
      return;
    }
    alertDialog = new Dialog(this);
    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // isDarkMode comes from BaseActivity and picks between two layouts, which both need every
    // button id looked up below.
    if (isDarkMode) {
      alertDialog.setContentView(R.layout.dialog_chose_practice_dark);

    } else {
      alertDialog.setContentView(R.layout.dialog_chose_practice);
    }

    alertDialog.setCancelable(true);
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    Window window = alertDialog.getWindow();
    if (window != null) {
      params.copyFrom(window.getAttributes());
    }

    // The dialog spans the full width and sizes its height to its content; these params are
    // applied only after show().
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;

    alertDialog.findViewById(R.id.btnRememberVi).setOnClickListener(clickListener);
    alertDialog.findViewById(R.id.btnRememberEn).setOnClickListener(clickListener);
    alertDialog.findViewById(R.id.btnListenTestOne).setOnClickListener(clickListener);
    alertDialog.findViewById(R.id.btnListenTestTwo).setOnClickListener(clickListener);
    alertDialog.findViewById(R.id.btnWriteTest).setOnClickListener(clickListener);
    alertDialog.findViewById(R.id.btnGameMini).setOnClickListener(clickListener);
    // Close only dismisses the dialog and never reaches the caller's listener.
    alertDialog.findViewById(R.id.btClose).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        alertDialog.dismiss();
      }
    });

    alertDialog.show();

    alertDialog.getWindow().setAttributes(params);
  }

  public abstract LessonVocabulary getVocabulary(int position);

}
