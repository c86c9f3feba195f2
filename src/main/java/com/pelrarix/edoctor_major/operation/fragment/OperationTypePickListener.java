/*
 * Applies a pick from the type sheet: the chosen entry of allOperations sets operationId and the
 * value of row 0.
 */
package com.pelrarix.edoctor_major.operation.fragment;

import com.pelrarix.edoctor_major.general.widget.OnSheetItemClickListener;

/**
 * 手术类型选择. A new type clears the time slot, doctor and address and loads the slots of that
 * type. The sheet index is 1-based.
 */
class OperationTypePickListener implements OnSheetItemClickListener {

    final OperationApplyFragment fragment;

    OperationTypePickListener(OperationApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int i) {
        fragment.operationId = fragment.allOperations.get(i - 1).getId();
        fragment.postItems.set(0, fragment.postItems.get(0).split("&")[0] + "&" + fragment.allOperations.get(i - 1).getName());
        // resetPtimeSelection runs before loadOperationTimes, so no slot of the old type stays
        // shown while the new slots load.
        fragment.resetPtimeSelection();
        fragment.adapter.notifyDataSetChanged();
        fragment.loadOperationTimes(true);
    }
}
