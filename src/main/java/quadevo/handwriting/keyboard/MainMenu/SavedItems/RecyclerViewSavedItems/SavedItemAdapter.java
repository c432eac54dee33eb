/*
 * Shows each ModelRV entry's text in a card row and reports taps on the card, edit icon or delete
 * icon to listeners as the row's adapter position. A ViewHolder keeps the listeners it is given
 * when it is created, so the three setters must be called before the RecyclerView first creates
 * rows. A setter called later reaches only rows created after it, while existing rows keep
 * whatever listener, possibly null, they were built with.
 */
package quadevo.handwriting.keyboard.MainMenu.SavedItems.RecyclerViewSavedItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import quadevo.handwriting.keyboard.R;

import java.util.ArrayList;

public class SavedItemAdapter extends RecyclerView.Adapter<SavedItemAdapter.ViewHolder> {

    /**
     * The constructor keeps the caller's list itself, so the caller's edits to it appear only
     * after the adapter is notified of the change.
     */
    private ArrayList<ModelRV> modelRVArrayList;
    private Context mContext;
    private OnEditClickListener onEditClickListener;
    private OndeleteClickListener ondeleteClickListener;
    private OnCardClickClickListener onCardClickClickListener;

    public SavedItemAdapter(ArrayList<ModelRV> modelRVArrayList, Context mContext) {
        this.modelRVArrayList = modelRVArrayList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public SavedItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.saveditems_item, parent, false);
        // Passes the listener fields as they are right now. Each holder's click handlers read
        // these captured values, not the adapter's fields.
        return new ViewHolder(view, ondeleteClickListener, onEditClickListener,onCardClickClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedItemAdapter.ViewHolder holder, int position) {
        ModelRV modelRV = modelRVArrayList.get(position);
        // Only the text is bound per position. The click handlers get their position when clicked,
        // so nothing about the position is stored in the holder.
        holder.textView.setText(modelRV.getData());
    }

    @Override
    public int getItemCount() {
        return modelRVArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView heart, deleteimg,editimg;
        CardView cardView;

        public ViewHolder(@NonNull View itemView, OndeleteClickListener ondeleteClickListener, OnEditClickListener onEditClickListener, OnCardClickClickListener
                onCardClickClickListener) {
            super(itemView);

            cardView=itemView.findViewById(R.id.saveditems_itemview);
            textView = itemView.findViewById(R.id.saveditems_textview);
            deleteimg=itemView.findViewById(R.id.delete_best);
            editimg=itemView.findViewById(R.id.edit_best);


            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onCardClickClickListener!=null){
                        // The position is read at click time rather than at bind time, so it stays
                        // correct after rows above it are inserted or removed.
                        int position=getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION while the row is being removed or
                        // before layout. Taps in that window are dropped instead of passing -1.
                        if(position!=RecyclerView.NO_POSITION){

                            onCardClickClickListener.onCardClickClickListener(position);
                        }
                    }
                }
            });

            editimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onEditClickListener!=null){
                        int position=getAdapterPosition();
                        if(position!=RecyclerView.NO_POSITION){

                            onEditClickListener.onEditClickListener(position);
                        }
                    }
                }
            });

            deleteimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ondeleteClickListener!=null){
                        int position=getAdapterPosition();
                        if(position!=RecyclerView.NO_POSITION){

                            // The position indexes the adapter's list. The listener must update
                            // that list and notify the adapter for the row to go away.
                            ondeleteClickListener.ondeleteClickListener(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Affects only holders created after this call.
     */
    public void setonEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;

    }

    /**
     * Receives the tapped row's position in the list given to the constructor.
     */
    public interface OnEditClickListener {
        void onEditClickListener(int position);
    }


    public void setondeleteClickListener(SavedItemAdapter.OndeleteClickListener ondeleteClickListener) {
        this.ondeleteClickListener = ondeleteClickListener;
    }

    public void setonCardClickClickListener(SavedItemAdapter.OnCardClickClickListener onCardClickClickListener) {
        this.onCardClickClickListener = onCardClickClickListener;
    }

    public interface OndeleteClickListener {
        void ondeleteClickListener(int position);
    }
    public interface OnCardClickClickListener {
        void onCardClickClickListener(int position);
    }
}
