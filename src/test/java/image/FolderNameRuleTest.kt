package image

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The folder-name rule of the new-folder dialog: ordinary names pass, path characters are refused. */
class FolderNameRuleTest {
    @Test
    fun refusesOnlyCharactersAFileSystemRefuses() {
        assertFalse(ImageLoader.hasInvalidChars("Trip 2024 (beach) - ok_1.v2"))
        listOf("a/b", "a\\b", "a:b", "a*b", "a?b", "a\"b", "a<b", "a>b", "a|b")
            .forEach { assertTrue(it, ImageLoader.hasInvalidChars(it)) }
    }
}
