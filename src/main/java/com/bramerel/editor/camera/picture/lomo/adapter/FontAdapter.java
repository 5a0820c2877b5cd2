/*
 * RecyclerView adapter that lists fonts, each row drawn in its own typeface, and shows one
 * selected FontModel in a separate colour. Tapping a row sends that font to the SelectListener
 * without changing the highlight. The highlight changes only through selectByTypeface or
 * ensureSelection, and both redraw the whole list.
 */
package com.bramerel.editor.camera.picture.lomo.adapter;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.editor.camera.picture.lomo.font.FontModel;
import com.pictrace.photo.editor.pro.R;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    private SelectListener<FontModel> listener;
    private FontModel selected;
    private List<FontModel> fonts;

    public FontAdapter(List<FontModel> fonts) {
        this.fonts = fonts;
    }

    /**
     * The listener must be set with setListener before any row is tapped.
     */
    void selectItem(int position) {
        listener.select(fonts.get(position));
    }

    private void clearSelection() {
        selected = null;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    /**
     * Matches by reference, not by name; a null or unmatched typeface falls back to the first
     * font, so the list must not be empty.
     */
    public void selectByTypeface(Typeface typeface) {
        clearSelection();
        for (FontModel font : fonts) {
            if (font.typeface == typeface) {
                selected = font;
                break;
            }
        }

        if (typeface == null || selected == null) {
            selected = fonts.get(0);
        }

        ensureSelection();
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        holder.label.setText(fonts.get(position).fontName);
        holder.label.setTypeface(fonts.get(position).typeface);

        // Rows are recoloured on every bind because recycled views keep their old colour.
        if (fonts.get(position) == selected) {
            holder.label.setTextColor(ContextCompat.getColor(holder.label.getContext(),
                    R.color.font_selected));
        } else {
            holder.label.setTextColor(ContextCompat.getColor(holder.label.getContext(),
                    R.color.textcolor_333));
        }

        holder.label.setOnClickListener(new FontClickListener(this, position));
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new FontViewHolder(view);
    }

    public void setListener(SelectListener<FontModel> listener) {
        this.listener = listener;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public FontViewHolder(View view){
            super(view);
            // The root of the item_font layout must itself be a TextView for this cast.
            label = (TextView) view;
        }
    }

    public void ensureSelection() {
        if (selected == null) {
            selected = fonts.get(0);
        }
        notifyDataSetChanged();
    }
}
