/*
 * Shows a dialog listing the host activity's themes as swatches of their colorPrimary, marks the
 * theme in use and reports the tapped one. The activity must implement Host: it supplies the style
 * ids when the view is inflated and the listener set when a swatch is tapped. The adapter resolves
 * every colorPrimary once, in its constructor.
 */
package su.j2e.af.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;

import su.j2e.af.R;

public class DChooseTheme extends DialogFragment {

    public interface Host {
        int[] getThemes();
        Set<Listener> getChooseThemeListeners();
    }

    public interface Listener {
        void onThemeChosen(@StyleRes int newThemeResId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.c_theme)
                .setNegativeButton(android.R.string.cancel, null)
                .setView(inflateDialogView())
                .create();
    }

    /**
     * The view is inflated with a null parent because the AlertDialog supplies the container, so
     * getThemes is read once per dialog creation.
     */
    private View inflateDialogView() {
        View rootView = getActivity().getLayoutInflater()
                .inflate(R.layout.d_choose_theme, null, false);

        ((RecyclerView) rootView.findViewById(R.id.d_choose_theme_rv))
                .setAdapter(new ThemeAdapter(((Host) getActivity()).getThemes()));

        return rootView;
    }

    /**
     * Dismissing comes first, so listeners run while the dialog is already closing; every listener
     * in the host's set receives the same style id.
     */
    private void onThemeClick(int themeResId) {
        getDialog().dismiss();

        for (Listener listener : ((Host) getActivity()).getChooseThemeListeners()) {
            listener.onThemeChosen(themeResId);
        }
    }

    /**
     * Keeps parallel state: the style ids, their colorPrimary values at the same indexes, and the
     * index of the theme currently applied.
     */
    private class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeVh> {

        // Holds available themes
        private int[] mThemes;
        // Holds colorPrimary attrs of available themes
        private int[] mPrimaryColors;
        // Position of current theme in mThemes array
        private int mCurrentThemePosition = -1;

        public ThemeAdapter(int[] themes) {
            mThemes = themes;

            // The current theme's colorPrimary is read from the fragment's context, then compared
            // against each listed theme to find which one is in use.
            TypedValue attr = new TypedValue();
            getContext().getTheme().resolveAttribute(R.attr.colorPrimary, attr, true);
            int currentThemePrimaryColor = attr.data;

            mPrimaryColors = new int[mThemes.length];
            TypedArray themePrimaryColorAttr;
            for (int i = 0; i < mPrimaryColors.length; i++) {
                // Reads colorPrimary from the style itself rather than the context's theme;
                // getColor falls back to 0 when the style does not define it.
                themePrimaryColorAttr = getContext().obtainStyledAttributes(mThemes[i],
                        new int[] {R.attr.colorPrimary});

                // Colors are stored in arr
                mPrimaryColors[i] = themePrimaryColorAttr.getColor(0, 0);
                themePrimaryColorAttr.recycle();

                // Themes are matched by color, so if several share the current colorPrimary the
                // last one wins, and if none match the position stays -1 and no row is checked.
                if (mPrimaryColors[i] == currentThemePrimaryColor) {
                    mCurrentThemePosition = i;
                }
            }
        }

        @Override
        public ThemeVh onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThemeVh(parent);
        }

        @Override
        public void onBindViewHolder(ThemeVh holder, int position) {
            // Only the row whose position equals mCurrentThemePosition shows the check mark; the
            // others are INVISIBLE and keep their layout space.
            holder.bind(mCurrentThemePosition == position,
                    mPrimaryColors[position]);
        }

        @Override
        public int getItemCount() {
            return mThemes.length;
        }

        // Called when item is clicked
        private void onItemClick(int position) {
            onThemeClick(mThemes[position]);
        }

        protected class ThemeVh extends RecyclerView.ViewHolder
                implements View.OnClickListener {

            // Contains colorPrimary attr as background' color of View
            private final View mColor;
            // Shows selection. Visible if the items is current theme
            private final View mChecked;

            public ThemeVh(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.d_choose_theme_item, parent, false));

                mColor = itemView.findViewById(R.id.d_choose_theme_color);
                // Only the color swatch takes clicks, not the whole item view.
                mColor.setOnClickListener(this);

                mChecked = itemView.findViewById(R.id.d_choose_theme_checked);
            }

            // Called to bind viewHolder with current theme' data
            private void bind(boolean isCurrent, int colorPrimary) {
                mChecked.setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
                mColor.setBackgroundColor(colorPrimary);
            }

            @Override
            public void onClick(View v) {
                // The adapter position maps back to mThemes, and the style id there goes to
                // onThemeClick.
                onItemClick(getAdapterPosition());
            }
        }
    }

}
