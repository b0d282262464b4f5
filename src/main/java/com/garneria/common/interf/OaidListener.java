/*
 * Single-method callback through which an OAID string is handed back.
 */
package com.garneria.common.interf;

public interface OaidListener {
    void OnGet(String oaid);
}
