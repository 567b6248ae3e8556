/*
 * For each stored language code, checks the Locale that LanguageUtil.getLanguageSetting derives.
 * It also checks the text of R.string.mine after changeAppLanguage applies that locale. The three
 * arrays run in step: "german" must give de_DE and "Profil", and an empty code falls back to en
 * and "Mine".
 */
package com.zh.config;

import static org.junit.Assert.assertEquals;

import com.example.login.R;
import com.solravo.phonefilm.AppTestBase;
import com.zh.common.utils.SpUtil;

import org.junit.Test;

public class LanguageUtilTest extends AppTestBase {

    @Test
    public void storedCodesGiveTheirLocaleAndStrings() {
        String[] codes = {"zh_CN", "en", "it_IT", "german", "greek", "french", "spanish", ""};
        String[] locales = {"zh_CN", "en", "it_IT", "de_DE", "el_GR", "fr_FR", "es_ES", "en"};
        String[] mine = {"我的", "Mine", "Profilo", "Profil", "Προφίλ", "Profil", "Perfil", "Mine"};
        for (int i = 0; i < codes.length; i++) {
            SpUtil.setStringSF("language", codes[i]);
            // The code is the failure message, so a failing case names itself.
            assertEquals(codes[i], locales[i], LanguageUtil.getLanguageSetting().toString());
            LanguageUtil.changeAppLanguage(app, LanguageUtil.getLanguageSetting(), true);
            assertEquals(codes[i], mine[i], app.getString(R.string.mine));
        }
    }
}
