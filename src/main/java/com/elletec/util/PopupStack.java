/*
 * Keeps a stack of full-size views layered over a window's content, each with an optional back
 * handler. push adds the view to the window and records it, and pop detaches the top view from its
 * parent. backPressed lets the top entry veto its own removal.
 */
package com.elletec.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Stack;

public final class PopupStack {
    public static class Item {
        View view;
        ICallBack onBackPressed;
    }

    public interface ICallBack {
        boolean call();
    }

    public static final ICallBack CanNotBack = new ICallBack() {
        @Override
        public boolean call() {
            return false;
        }
    };

    private final Stack<Item> mStack = new Stack<>();

    public  void push(Window wnd, View content, ICallBack onBackPressed) {
        // A clickable overlay consumes touches, so views beneath it do not react while it is
        // shown.
        content.setClickable(true);
        content.setFocusableInTouchMode(true);
        wnd.addContentView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Item vi = new Item();
        vi.view = content;
        vi.onBackPressed = onBackPressed;
        mStack.push(vi);
    }

    public  void push(Window wnd, int layoutId, ICallBack onBackPressed) {
        var content = View.inflate(wnd.getContext(), layoutId, null);
        push(wnd, content, onBackPressed);
    }

    public  void pop() {
        if (mStack.empty()) return;

        var root = (ViewGroup) mStack.peek().view.getParent();
        root.removeView(mStack.peek().view);
        mStack.pop();
    }

    public  void popAll() {
        while (!mStack.empty()) {
            pop();
        }
    }

    public boolean backPressed() {
        if (mStack.empty()) return false;

        var item = mStack.peek();
        try {
            // A null handler, or one returning true, closes the top view; CanNotBack always keeps
            // it open.
            if (item.onBackPressed == null || item.onBackPressed.call()) {
                pop();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Returns true whenever a popup was present, even if it stayed open, so the caller treats
        // the back press as handled.
        return true;
    }
}
