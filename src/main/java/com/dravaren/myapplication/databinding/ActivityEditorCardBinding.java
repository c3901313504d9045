/*
 * Binds the activity_editor_card layout, which needs a single webEditor WebView inside a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind returns the binding
 * or throws when webEditor is absent.
 */
package com.dravaren.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravaren.myapplication.R;

public final class ActivityEditorCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webEditor;

  private ActivityEditorCardBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webEditor) {
    this.rootView = rootView;
    this.webEditor = webEditor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_editor_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorCardBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break means webEditor was not found, and id still holds its id.
    missingId: {
      id = R.id.webEditor;
      WebView webEditor = ViewBindings.findChildViewById(rootView, id);
      if (webEditor == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityEditorCardBinding((ConstraintLayout) rootView, webEditor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
