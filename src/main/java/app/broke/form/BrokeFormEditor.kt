/*
 * Builds, in code, a screen with an add button above a list of picked media. The list is backed by
 * BrokeMediaAdapter. The button opens the system content picker for any MIME type. When a pick
 * returns OK with a usable path, that path is wrapped in a BrokeMediaIndex and handed to the
 * adapter. The listener set in onCreate forwards each item click to the adapter's removeItem at
 * the clicked position.
 */
package app.broke.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.*

import androidx.recyclerview.widget.*

import com.cj.yun.hbjwjw.R
import com.cmstop.cloud.broken.entities.BrokeMediaIndex

class BrokeFormEditor : Activity() {
    private val adapter by lazy { BrokeMediaAdapter(this) }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.setListener(object : OnItemClickListener {
            // The expression body makes onItemClick return whatever removeItem returns, so
            // removeItem must return Unit to match the interface.
            override fun onItemClick(view: View, position: Int) = adapter.removeItem(position)
        })
        val addButton = Button(this)
        addButton.setText(R.string.add)
        // The request code 1 is never checked in onActivityResult, so any result this activity
        // receives is treated as a pick.
        addButton.setOnClickListener { startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), 1) }
        val listView = RecyclerView(this)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        val form = LinearLayout(this)
        form.orientation = LinearLayout.VERTICAL
        form.addView(addButton)
        form.addView(listView)
        setContentView(form)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val path = data?.data?.path
        if (resultCode == RESULT_OK && path != null) adapter.addItem(BrokeMediaIndex(path))
    }
}
