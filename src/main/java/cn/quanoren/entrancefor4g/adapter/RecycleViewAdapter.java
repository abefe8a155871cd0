/*
 * Binds the caller's string list to TextView cells made in code. Each bind sets a click listener
 * that reports through the one registered OnItemClickListener.
 */
package cn.quanoren.entrancefor4g.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** One text cell per string of RecycleActivity's row; reports a tapped cell's position to its listener. */
public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    private List<String> mDataset;
    /**
     * Optional: taps are ignored while it is null.
     */
    private OnItemClickListener mListener;

    public RecycleViewAdapter(List<String> mDataset) {
        this.mDataset = mDataset;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A cell as wide as its text, so several stand side by side in the row.
        TextView cell = new TextView(parent.getContext());
        // The padding is in pixels, not density-independent units, so cells look smaller on dense
        // screens.
        cell.setPadding(24, 24, 24, 24);
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mDataset.get(position));
        // A fresh listener on every bind; it asks the holder for its position when tapped, so a
        // moved cell still reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition can be NO_POSITION (-1) if the cell is tapped while its
                    // item is being removed.
                    mListener.onItemClickListener(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
