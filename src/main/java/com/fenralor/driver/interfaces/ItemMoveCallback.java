/*
 * ItemTouchHelper calls this during a drag. It allows only vertical movement and reports
 * everything to the adapter through ItemTouchHelperContract. Each time the dragged row passes
 * another, onMove sends both adapter positions to onRowMoved and returns true, so ItemTouchHelper
 * treats the move as done; the adapter must move its own data and notify the list. onRowSelected
 * comes once when a drag starts and onRowClear once when the row has settled after the drop.
 */
package com.fenralor.driver.interfaces;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenralor.driver.adapter.RiderRidesAddressAdapter;

/**
 * Lets the rows of a RiderRidesAddressAdapter list be reordered by long-press and drag, up or down.
 * Swiping is off. Each step of a drag, the pick-up and the drop are passed on to the adapter.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {

    /**
     * Any contract implementation is accepted, but pick-up and drop are only reported for
     * AddressHolder rows.
     */
    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // 0 swipe flags allows no swipe direction, which matches isItemViewSwipeEnabled returning
        // false.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Called repeatedly during one drag, each time from the dragged row's current position, so
        // the adapter's order must already reflect the previous call.
        mAdapter.onRowMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is disabled, so this is never called.
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // viewHolder is null when the state goes back to idle; the drop is reported in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE
                && viewHolder instanceof RiderRidesAddressAdapter.AddressHolder) {
            mAdapter.onRowSelected((RiderRidesAddressAdapter.AddressHolder) viewHolder);
        }
        // super still runs, so ItemTouchHelper's default handling of the state change is kept.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs for every holder type, but only AddressHolder rows reach onRowClear.
        if (viewHolder instanceof RiderRidesAddressAdapter.AddressHolder) {
            mAdapter.onRowClear((RiderRidesAddressAdapter.AddressHolder) viewHolder);
        }
    }

    /**
     * What the adapter does when a row is dragged: move it, highlight it when picked up, and
     * restore it when dropped.
     */
    public interface ItemTouchHelperContract {

        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(RiderRidesAddressAdapter.AddressHolder addressHolder);

        void onRowClear(RiderRidesAddressAdapter.AddressHolder addressHolder);
    }
}
