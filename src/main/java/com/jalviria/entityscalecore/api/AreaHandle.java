/*
 * Handle for one registered area, giving its id, removal, a validity check and a block-coordinate
 * containment test.
 */
package com.jalviria.entityscalecore.api;

/**
 * エリア登録時に発行される「カギ」。
 * これを使って、簡単に特定のエリアだけを消すことができます。
 */
public interface AreaHandle {
    String id();

    /**
     * このエリアをリストから削除します。
     */
    void remove();

    /**
     * このエリアがまだ有効（リストに登録されている）かチェックします。
     */
    boolean isValid();

    /**
     * 指定した座標がこのエリアの範囲内かチェックします。
     */
    boolean contains(int x, int y, int z);
}
