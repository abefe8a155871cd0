/*
 * Body of the editor's pick request.
 */
package com.fenneza.appstore.net.params;

import com.skymobi.protocol.ProtocolField;

/** Request of an editor's pick: its id (categoryId) and page. */
public class EditRecommendParams {
    @ProtocolField(id = 2101)
    public int categoryId;
    @ProtocolField(id = 2102)
    public int page;

    /**
     * Returns this for chaining, e.g. new EditRecommendParams().withPaging(5, 0).
     */
    public EditRecommendParams withPaging(int categoryId, int page) {
        this.categoryId = categoryId;
        this.page = page;
        return this;
    }
}
